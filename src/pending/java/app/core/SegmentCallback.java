/*
 * Callback for segment updates within a list and for evaluator-driven visits.
 */
package app.core;

import java.util.List;

public interface SegmentCallback {
  void update(Segment paramSegment, int paramInt, List<Segment> paramList, Segment paramSegment1);
  
  <T> void visit(T paramT, Evaluator<T> paramEvaluator);
}
