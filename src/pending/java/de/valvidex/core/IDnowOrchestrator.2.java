package de.valvidex.core;

import app.core.CameraSettings;
import app.core.ObjectHolder;

// The rest of IDnowOrchestrator: fields whose types are not in the build yet (CameraSettings comes
// with app/core/CaptureMonitor, ObjectHolder with the image helpers of the capture screens).
public class IDnowOrchestrator {
  public CameraSettings tracker;
  public ObjectHolder dialog;
}
