package app.core;

// The rest of ActionClickListener.onClick, action 1 with native reporting off: the e-mail damage
// report. It waits: the user it combines with the journey (accountService.currentUser()) is a
// User, while its mapping (CaseFunction case 6) reads a UserDetails' first and last name.
public final class ActionClickListener {
    public void onClick(DamageViewModel damageViewModel) {
                DamageReportUseCase useCase = damageViewModel.damageReportUseCase;
                RxObservable currentUser = useCase.accountService.currentUser().distinctUntilChanged();
                KotlinChecks.checkExpressionValueIsNotNull(currentUser, "accountService.currentUs\u2026ls.distinctUntilChanged()");
                RxObservable journey = useCase.journeyBus.journeyObservable().distinctUntilChanged();
                KotlinChecks.checkExpressionValueIsNotNull(journey, "journeyBus.journeyObserv\u2026().distinctUntilChanged()");
                RxObservable combined = RxObservable.combineLatest(currentUser, journey, KotlinChecks.pairCombiner);
                KotlinChecks.checkNotNullExpressionValue(combined, "Observable.combineLatest\u2026> { t1, t2 -> t1 to t2 })");
                RxSingle single = combined.map(new IndexedFunction(useCase, 6)).firstOrError();
                KotlinChecks.checkExpressionValueIsNotNull(single, "Observables.combineLates\u2026\n        }.firstOrError()");
                damageViewModel.addDisposable(ObservableBuilder.subscribeBy(single, new ThrowableLogAction(damageViewModel), new ClearSelectionAction(damageViewModel)));
    }
}
