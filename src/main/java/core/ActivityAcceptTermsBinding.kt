package core

/** The accept-terms screen's binding under the name the screen imports. */
typealias ActivityAcceptTermsBinding = app.core.TermsConsentBindingBase
