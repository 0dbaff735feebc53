/*
 * Maps account data transfer objects to account values with one of four conversions, chosen by the
 * mappingId fixed at construction. apply casts its input to the type that conversion expects and
 * then uses a converter held by the given AccountRepositoryImpl. Id 0 converts an update status
 * and id 1 converts user details. Id 2 converts a user and also saves it. Any other id converts a
 * status response through userDataStore.
 */
package app.core;

import com.we.weshare.account.data.User;
import com.we.weshare.account.data.UserDetails;
import com.we.weshare.account.data.UserUpdateStatus;
import com.we.weshare.account.domain.account.dto.UserDetailsDto;
import com.we.weshare.account.domain.account.dto.UserDto;
import com.we.weshare.account.domain.account.dto.UserStatusResponse;
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto;

public final class AccountMapper implements Mapper {
	// selects which mapping apply() performs
	public final int mappingId;
	public final AccountRepositoryImpl repository;

	public AccountMapper(AccountRepositoryImpl accountRepositoryImpl, int i) {
		this.mappingId = i;
		this.repository = accountRepositoryImpl;
	}

	@Override
	public final Object apply(Object obj) {
		int i = this.mappingId;
		AccountRepositoryImpl accountRepositoryImpl = this.repository;
		switch (i) {
			case 0:
				UserUpdateStatusDto userUpdateStatusDto = (UserUpdateStatusDto) obj;
				Intrinsics.h(accountRepositoryImpl, "");
				Intrinsics.h(userUpdateStatusDto, "status");
				return (UserUpdateStatus) accountRepositoryImpl.userUpdateStatusConverter.convert(userUpdateStatusDto);
			case 1:
				UserDetailsDto userDetailsDto = (UserDetailsDto) obj;
				Intrinsics.h(accountRepositoryImpl, "");
				Intrinsics.h(userDetailsDto, "details");
				return (UserDetails) accountRepositoryImpl.userDetailsConverter.convert(userDetailsDto);
			case 2:
				UserDto userDto = (UserDto) obj;
				Intrinsics.h(accountRepositoryImpl, "");
				Intrinsics.h(userDto, "");
				User user = accountRepositoryImpl.userConverter.convert(userDto);
				// The converted user is saved before it is returned, so the caller gets back the
				// same object that was handed to saveUser.
				accountRepositoryImpl.registrationPreferences.saveUser(user);
				return user;
			default:
				UserStatusResponse userStatusResponse = (UserStatusResponse) obj;
				Intrinsics.h(accountRepositoryImpl, "");
				Intrinsics.h(userStatusResponse, "status");
				return accountRepositoryImpl.userDataStore.convert(userStatusResponse);
		}
	}
}
