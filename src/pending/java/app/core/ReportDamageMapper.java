/*
 * Function that turns a visibility flag into the report-damage title. When true, it counts the
 * items in every group of the owner's damages LiveData and builds a plural resource that uses the
 * count as both quantity and single format argument. When false, it returns TextResource.None.
 */
package app.core;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the visibility flag to the report damage title, counting all damage items.
 */
public final class ReportDamageMapper implements Function {
    public final DamageViewModel owner;

    @Override
    public final Object apply(Object obj) {
        DamageViewModel damageViewModel = this.owner;
        Boolean visible = (Boolean) obj;
        NullChecks.requireParameter(damageViewModel, "this$0");
        NullChecks.requireValue(visible, "it");
        TextResource title;
        // Unboxing means a null flag cannot reach either branch.
        if (visible) {
            List<ItemGroup> damages = (List<ItemGroup>) damageViewModel.damages.getValue();
            int count;
            // A LiveData with no value yet gives count 0, so the title uses the plural for zero.
            if (damages == null) {
                count = 0;
            } else {
                // Collects one size per group, and ListUtils.innerSum derives the count from that
                // list.
                ArrayList<Integer> sizes = new ArrayList<>(CollectionSizes.sizeOrDefault(damages, 10));
                for (ItemGroup group : damages) {
                    sizes.add(Integer.valueOf(group.items.size()));
                }
                count = ListUtils.innerSum(sizes);
            }
            // The count is passed both as plural quantity and as format argument; for example,
            // count 3 selects the quantity-3 form and fills it with 3.
            Object[] args = {count};
            title = new TextResource.Plural(R.plurals.report_damage_title, count, ListFactory.asList(args));
        } else {
            title = TextResource.None.INSTANCE;
        }
        return title;
    }

    public ReportDamageMapper(DamageViewModel owner) {
        this.owner = owner;
    }
}
