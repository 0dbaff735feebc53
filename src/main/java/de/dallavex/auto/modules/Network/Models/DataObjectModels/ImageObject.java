package de.dallavex.auto.modules.Network.Models.DataObjectModels;

/**
 * One image entry of a saveData request.
 */
public class ImageObject {
}
