// The rest of com.we.weshare.onboarding.DataBinderMapperImpl (src/main/java): the charging
// onboarding's layout and the help part's mapper, which wait with their screens.
//
// static:               layoutIdMap.put(R.layout.activity_onboarding_charging, 1);
// collectDependencies:  result.add(new com.we.weshare.help.DataBinderMapperImpl());
// getDataBinder:
//        case  1: {
//          if("layout/activity_onboarding_charging_0".equals(tag)) {
//            return new ChargingBinding(component, view);
//          }
//          throw new IllegalArgumentException(Messages.concat("The tag for activity_onboarding_charging is invalid. Received: ", tag));
//        }
// getLayoutId:
//    case "layout/activity_onboarding_charging_0":
//      return R.layout.activity_onboarding_charging;
