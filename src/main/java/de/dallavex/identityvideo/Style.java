package de.dallavex.identityvideo;

/**
 * Ziel dieser Klasse ist die Aufnahme der Farben und Texte mit ihrem Gebrauch in der App.
 */
@Deprecated
public class Style {
  private static Style mInstance;

  /**
   * Fields are public and mutable, so a change is seen by every holder of the shared instance.
   */
  @Deprecated public String styleNavigationBarBackground     = "#009DCC";
  @Deprecated public String styleButtonBorder                = "#00617D";
  @Deprecated public String styleButtonBackground            = "#CCEBF5";
  @Deprecated public String styleButtonText                  = "#00617D";

  @Deprecated public Boolean styleWelcomeLogoDoTint            = Boolean.TRUE;
  @Deprecated public String styleWelcomeLogo                 = "#009DCC";
  @Deprecated public String styleWelcomeCaption              = "#009DCC";
  @Deprecated public String styleWelcomeText                 = "#364D4D";
  @Deprecated public String styleWelcomeIconCaption          = "#364D4D";

  @Deprecated public String styleWelcomeBoxBackground        = "#F2F2F2";
  @Deprecated public String styleWelcomeBoxText              = "#364D4D";
  @Deprecated public String styleWelcomeInputCaption         = "#364D4D";
  @Deprecated public String styleWelcomeInputHint            = "#C7C7CD";
  @Deprecated public String styleWelcomeInputText            = "#364D4D";

  @Deprecated public String styleWelcomeInfoButton           = "#009DCC";
  @Deprecated public String styleWelcomeCheckboxText         = "#364D4D";
  @Deprecated public String styleWelcomeCheckboxTextHighlight= "#009DCC";

  @Deprecated public String styleInformationCaption          = "#364D4D";//main text in information view
  @Deprecated public String styleInformationIcons            = "#1F497D";//icons in information view
  @Deprecated public String styleInformationIconsCaption     = "#009DCC";//icon caption in information view
  @Deprecated public String styleInformationIconsText        = "#364D4D";//icon caption text in information view

  @Deprecated public String styleIdentificationMessageBackground     =  "#00617D";
  @Deprecated public String styleIdentificationProgressBackground    =  "#005770";
  @Deprecated public String styleIdentificationProgressForeground    =  "#00617D";

  @Deprecated public String styleApp                  = "Example App";
  @Deprecated public String styleClient               = "Example Company";
  @Deprecated public String styleSupportHotline       = "tel: +490000000000";

  /**
   * Checks whether an instance of Style exists. If not, it creates one and returns it.
   */
  public static synchronized Style getInstance() {
    if (mInstance == null) {
      mInstance = new Style();
    }
    return mInstance;
  }

}
