/*
 * A plain holder for the resources response, with eight public fields, each paired with a getter
 * that returns it unchanged. Nothing here sets or checks a field, so each one stays null unless
 * the deserializer fills it.
 */
package de.valvidex.core.data.rest;

import java.util.List;
import java.util.Map;

/**
 * POST api/v1/resources: texts, customizations, licences, versions, intro pages, animations and
 * font names of a session.
 */
public class IDnowResources {
    public Map<String, String> messages;
    public Map<String, String> customizations;
    public Map<String, String> jalvoliaLicense;
    public Map<String, String> readidNfc;
    public Map<String, String> versions;
    public List<IDnowIntroItemData> introItemDatas;
    public Map<String, String> animations;
    /**
     * A list rather than a map, so the font names keep the order and any duplicates they arrive
     * with.
     */
    public List<String> fonts;

    public Map<String, String> getMessages() {
        return messages;
    }

    public Map<String, String> getCustomizations() {
        return customizations;
    }

    public Map<String, String> getJalvoliaLicense() {
        return jalvoliaLicense;
    }

    public Map<String, String> getReadidNfc() {
        return readidNfc;
    }

    public Map<String, String> getVersions() {
        return versions;
    }

    public List<IDnowIntroItemData> getIntroItemDatas() {
        return introItemDatas;
    }

    public Map<String, String> getAnimations() {
        return animations;
    }

    public List<String> getFonts() {
        return fonts;
    }
}
