/*
 * Function over an AccountRepositoryImpl that picks its mapping by caseId. Case 0 converts a
 * UserDto to a User, records it in the registration preferences and returns it; any other id
 * converts a RegistrationStepsDto to RegistrationSteps and stores nothing.
 */
package app.core;

import com.we.weshare.account.data.RegistrationSteps;
import com.we.weshare.account.data.User;
import com.we.weshare.account.domain.account.dto.RegistrationStepsDto;
import com.we.weshare.account.domain.account.dto.UserDto;

public final class DtoMapper2 implements Function {
  public final int caseId;

  public DtoMapper2(AccountRepositoryImpl owner, int caseId) {
    this.caseId = caseId;
    this.owner = owner;
  }

  public final AccountRepositoryImpl owner;

  @Override
  public final Object apply(Object obj) {
    switch (caseId) {
      case 0: {
        AccountRepositoryImpl owner = this.owner;
        UserDto dto = (UserDto) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(dto, "it");
        User user = owner.userConverter.map(dto);
        // The user saved to preferences is the same one returned to the caller, so each mapped
        // user also updates the saved registration data.
        owner.registrationPreferences
            .updateUser(user);
        return user;
      }
      default: {
        AccountRepositoryImpl owner = this.owner;
        RegistrationStepsDto dto = (RegistrationStepsDto) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(dto, "it");
        return (RegistrationSteps) owner.registrationStepsConverter.map(dto);
      }
    }
  }
}
