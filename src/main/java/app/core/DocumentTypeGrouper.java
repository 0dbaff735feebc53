package app.core;

import de.valvidex.ai.websocket.DocumentType;

import java.util.List;
import java.util.Map;

/** Groups the document types an issuing country offers under the ID selection's group titles. */
public class DocumentTypeGrouper {

    public final List<DocumentType> available;
    public final int kind;

    public DocumentTypeGrouper(List<DocumentType> available, int kind) {
        this.available = available;
        this.kind = kind;
    }

    /** Adds the card and the paper variant of a group that the country offers, each once. */
    public void addAvailable(List<DocumentType> group, DocumentType card, DocumentType paper) {
        if (available.contains(card)) {
            group.add(card);
        }
        if (paper != card && available.contains(paper)) {
            group.add(paper);
        }
    }

    /** A group shows only with at least one type. */
    public void putGroup(Map<String, List<DocumentType>> groups, List<DocumentType> group, String titleKey) {
        if (!group.isEmpty()) {
            groups.put(titleKey, group);
        }
    }
}
