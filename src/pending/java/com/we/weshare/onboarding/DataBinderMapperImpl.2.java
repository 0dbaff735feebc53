// The rest of com.we.weshare.onboarding.DataBinderMapperImpl (src/main/java): the help part's
// mapper, which waits with its screens.
//
// collectDependencies:  result.add(new com.we.weshare.help.DataBinderMapperImpl());
