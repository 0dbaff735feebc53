// The rest of com.we.weshare.damage.DataBinderMapperImpl: the layouts whose bindings are in no
// file yet (category_item, empty_damage, image_item, view_damage_list_other_errors).
        layoutCodes.put(R.layout.category_item, 2);
        /**
         * The value is the case label in the binder switch below, so a layout's put and its case
         * must change together. Two layouts given one value would share a binding.
         */
        layoutCodes.put(R.layout.empty_damage, 4);
        layoutCodes.put(R.layout.image_item, 5);
        layoutCodes.put(R.layout.view_damage_list_other_errors, 7);
                case 2: {
                    // The whole tag must match, including the _0 suffix. A tagged view whose tag
                    // names another layout throws here rather than returning null.
                    if ("layout/category_item_0".equals(tag)) {
                        return new CategoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for category_item is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/empty_damage_0".equals(tag)) {
                        return new EmptyDamageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for empty_damage is invalid. Received: ", tag));
                }
                case 7: {
                    // Like every case here, this one either returns a binding or throws, so no
                    // case falls through into the next.
                    if ("layout/view_damage_list_other_errors_0".equals(tag)) {
                        return new ViewDamageListOtherErrorsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for view_damage_list_other_errors is invalid. Received: ", tag));
                }
                // image_item is bound with ChargingStationLoadingBinding, again chosen by the case
                // alone.
                case 5: {
                    if ("layout/image_item_0".equals(tag)) {
                        return new ChargingStationLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.concat("The tag for image_item is invalid. Received: ", tag));
                }
        /**
         * Maps a root tag back to its resource id, undoing the puts above. A tag spelled one way
         * here and another way in its binder case would resolve in one direction only.
         */
        case "layout/category_item_0":
            return R.layout.category_item;
        case "layout/empty_damage_0":
            return R.layout.empty_damage;
        /**
         * image_item's tag resolves to its own layout, although its binding class is named for
         * another screen.
         */
        case "layout/image_item_0":
            return R.layout.image_item;
        case "layout/view_damage_list_other_errors_0":
            return R.layout.view_damage_list_other_errors;
import app.CategoryItemBinding;
import app.core.ChargingStationLoadingBinding;
import app.EmptyDamageBinding;
import app.ViewDamageListOtherErrorsBinding;
