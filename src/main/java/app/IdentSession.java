package app;

import de.valvidex.core.data.rest.IDnowClientInfo;
import de.valvidex.core.data.rest.IDnowIntroItemData;

import java.util.List;

/** What one ident has learned so far: client info, signing flow, versions and intro pages. */
public final class IdentSession {

    private static final IdentSession INSTANCE = new IdentSession();

    public IDnowClientInfo clientInfo;
    public String signingFlow;
    public String customLog;
    // The links of the terms of service and the privacy policy.
    public String gtuLink;
    public String privacyLink;
    public String websocketVersion;
    public List<IDnowIntroItemData> introItemDatas;
    // The number of the document side the last OCR answer read.
    public int documentNumber;

    public static IdentSession getInstance() {
        return INSTANCE;
    }

    private IdentSession() {
    }
}
