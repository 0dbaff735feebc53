package de.dallavex.auto.modules.Network.Models.DataObjectModels.selection;

import java.util.List;

import app.core.MemberLabel;

/**
 * Describes one selection step; pages is boxed, so it can be null while required cannot.
 */
public class Selection {
    @MemberLabel("Required")
    public boolean required;

    @MemberLabel("Pages")
    public Integer pages;

    @MemberLabel("Label")
    public String label;

    @MemberLabel("Countries")
    public List<Country> countries;
}
