// The rest of com.we.weshare.priceestimator.DataBinderMapperImpl: the estimate sheet's reserve
// button (ReserveActionButtonBinding and its layout wait with ReserveCarViewModel).
import app.core.ReserveActionButtonBinding;

    layoutIdMap.put(R.layout.register_reserve_action_button, 4);

        case  4: {
          // Any tag other than this exact string throws IllegalArgumentException, including a
          // non-String tag, and the message includes the received tag.
          if("layout/register_reserve_action_button_0".equals(tag)) {
            return new ReserveActionButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.concat("The tag for register_reserve_action_button is invalid. Received: ", tag));
        }

    case "layout/register_reserve_action_button_0":
      return R.layout.register_reserve_action_button;
