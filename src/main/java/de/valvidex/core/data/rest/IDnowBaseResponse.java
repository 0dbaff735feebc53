package de.valvidex.core.data.rest;

/** The plain answer of a call whose body is not read (the cancel call). */
public class IDnowBaseResponse {
}
