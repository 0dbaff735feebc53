// The rest of com.we.weshare.priceestimator.DataBinderMapperImpl: the estimation results' layouts,
// which wait with EstimationResultsFragment (EstimationResultsBinding, ReserveActionButtonBinding,
// EstimatedPriceBinding and their layouts are in no file).
import app.core.EstimatedPriceBinding;
import app.core.EstimationResultsBinding;
import app.core.ReserveActionButtonBinding;

    layoutIdMap.put(R.layout.fragment_estimation_results, 3);
    layoutIdMap.put(R.layout.register_reserve_action_button, 4);
    layoutIdMap.put(R.layout.view_estimated_price, 5);

        case  3: {
          if("layout/fragment_estimation_results_0".equals(tag)) {
            return new EstimationResultsBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for fragment_estimation_results is invalid. Received: ", tag));
        }
        case  4: {
          // Any tag other than this exact string throws IllegalArgumentException, including a
          // non-String tag, and the message includes the received tag.
          if("layout/register_reserve_action_button_0".equals(tag)) {
            return new ReserveActionButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for register_reserve_action_button is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/view_estimated_price_0".equals(tag)) {
            return new EstimatedPriceBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for view_estimated_price is invalid. Received: ", tag));
        }

    case "layout/fragment_estimation_results_0":
      return R.layout.fragment_estimation_results;
    case "layout/register_reserve_action_button_0":
      return R.layout.register_reserve_action_button;
    case "layout/view_estimated_price_0":
      return R.layout.view_estimated_price;
