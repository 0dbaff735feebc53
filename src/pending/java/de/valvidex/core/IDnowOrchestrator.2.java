package de.valvidex.core;

import app.core.ObjectHolder;

// The rest of IDnowOrchestrator: fields whose types are not in the build yet (ObjectHolder with
// the image helpers of the capture screens; tracker, the camera's settings, stands in
// IDnowOrchestrator.java).
public class IDnowOrchestrator {
  public ObjectHolder dialog;
}
