// The rest of com.we.weshare.help.DataBinderMapperImpl (src/main/java): the no-network sheet,
// the shimmer layouts; they wait with their bindings.
//
// imports:
// import app.core.ActivityHelpShimmerBinding;
// import app.core.HelpSheetNoConnectionBinding;
//
// constants:
//  private static final int LAYOUT_ACTIVITYHELPNONETWORK = 2;
//
//  private static final int LAYOUT_ACTIVITYHELPSHIMMER = 3;
//
// layoutIds puts:
//    layoutIds.put(R.layout.activity_help_no_network, LAYOUT_ACTIVITYHELPNONETWORK);
//    layoutIds.put(R.layout.activity_help_shimmer, LAYOUT_ACTIVITYHELPSHIMMER);
//
// getDataBinder cases:
//        case  LAYOUT_ACTIVITYHELPNONETWORK: {
//          if ("layout/activity_help_no_network_0".equals(tag)) {
//            return new HelpSheetNoConnectionBinding(component, view);
//          }
//          throw new IllegalArgumentException(Messages.concat("The tag for activity_help_no_network is invalid. Received: ", tag));
//        }
//        case  LAYOUT_ACTIVITYHELPSHIMMER: {
//          if ("layout/activity_help_shimmer_0".equals(tag)) {
//            return new ActivityHelpShimmerBinding(component, view);
//          }
//          throw new IllegalArgumentException(Messages.concat("The tag for activity_help_shimmer is invalid. Received: ", tag));
//        }
//
// getLayoutId cases:
//    case "layout/activity_help_no_network_0":
//      return R.layout.activity_help_no_network;
//    case "layout/activity_help_shimmer_0":
//      return R.layout.activity_help_shimmer;
