/*
 * Stores and reads back two document lists: required documents and NorrilinDocInstance entries.
 * Writes take a collection directly, but reads deliver their collection through a
 * DataResultCallback, so callers must not expect the data when the call returns.
 */
package de.dallavex.auto.dependency.interfaces.repository;

import de.dallavex.auto.dependency.models.DataResultCallback;
import de.dallavex.auto.models.documents.NorrilinDocInstanceBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;

import java.util.Collection;

public interface IDocRepository {
    void putRequiredDocuments(Collection<RequiredDocumentBLModel> requiredDocuments);

    void getRequiredDocuments(DataResultCallback<Collection<RequiredDocumentBLModel>> resultCallback);

    void putNorrilinDocInstance(Collection<NorrilinDocInstanceBLModel> requiredDocuments);

    void getNorrilinDocInstance(DataResultCallback<Collection<NorrilinDocInstanceBLModel>> resultCallback);
}
