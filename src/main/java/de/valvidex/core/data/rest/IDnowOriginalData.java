package de.valvidex.core.data.rest;

/** GET api/v1/originalData: the data of a signing-only session. */
public class IDnowOriginalData {
}
