package de.valvidex.core.data.rest;

/** One page of the intro shown before an ident starts. */
public class IDnowIntroItemData {
}
