/*
 * Country entry that RequiredDocumentBLModel.map fills from an API country.
 */
package de.dallavex.auto.models.documents;

public class CountryBLModel {

    public String isoCod;
    public int priority;

}
