/*
 * Turns each remote operation into a synchronous Retrofit request and reports the outcome through
 * a callback instead of a return value. Every method follows one path: RequestConverter.convert
 * builds the wire request, the matching ApiServices call is executed, and the ResponseWrapper is
 * checked for HTTP success, a body and its success flag. The payload is then mapped to a model, or
 * an ErrorModel is chosen. Endpoints that return a payload also require non-null data, while those
 * typed on Unit check only the flag. One shared instance is kept in the static INSTANCE field and
 * handed out by the nested Companion, which creates it on the first getInstance call.
 */
package es.telsania.voluntariado.android.data.repository.remote;

import kotlin.Unit;

import errors.ErrorModel;

import user.LoginUserModel;

import kotlin.coroutines.Continuation;

import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeNotificationsConfigRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangePasswordRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequestZipCode;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProfilePictureRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ValidatePostalCodeRequest;
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ResponseWrapper;
import es.telsania.voluntariado.android.data.repository.remote.responses.configuration.ConfigurationResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.login.LoginResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.AllTerritoriesResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.CountryListResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.MunicipesListResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.ProfileExtraDataResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.ProfileResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.ProvincesListResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.VerifyPostalCodeResponse;

import models.AddressResponse;
import models.AllTerritoriesModel;
import models.CountryListModel;
import models.MunicipesListModel;
import models.ProfileEditUIModel;
import models.ProfileExtraDataModel;

import retrofit2.Response;

import converter.RequestConverter;

import settings.ConfigurationModel;

import app.security.ServiceException;

/**
 * Wraps each ApiServices endpoint in the same three outcomes. onResponseCallbackSuccess receives
 * the mapped model. onResponseCallbackUnsuccess receives an ErrorModel when the server replies but
 * not with success. onResponseCallbackFailure runs when the request or its handling throws. Every
 * method blocks in execute() on the caller's thread, never uses its Continuation and always
 * returns Unit.INSTANCE, so results reach the caller only through the callback.
 * A ServiceException thrown by a callback is not caught: it reaches the caller with the
 * callback's ErrorModel.
 */
public final class RemoteDataSource implements IRemoteDataSource {

	/**
	 * The only collaborator here. Each method asks it for a fresh Call and runs that Call once, so
	 * no request object is reused between methods, and apart from the constant UNKNOW_MESSAGE the
	 * methods share no state.
	 */
	private final ApiServices apiService;

	/**
	 * Public, so code can build extra instances beside the one held in INSTANCE.
	 * Companion.getINSTANCE does not see those unless they are passed to setINSTANCE.
	 */
	public RemoteDataSource(ApiServices apiService) {
		this.apiService = apiService;
	}

	/**
	 * Static slot behind the Companion singleton. It stays null until getInstance or setINSTANCE
	 * writes it, and only the Companion methods read or write it.
	 */
	private static RemoteDataSource INSTANCE;

	/**
	 * Single holder of the accessors for INSTANCE. Because the Companion constructor is private,
	 * this field is the only Companion that exists.
	 */
	public static final Companion Companion = new Companion();

	/**
	 * Fallback text for failure callbacks when a Throwable carries no message. It is an instance
	 * field rather than a static one, but it holds the same value in every instance.
	 */
	private final String UNKNOW_MESSAGE = "unknow";

	/**
	 * Returns the fallback text. Comparing a failure's message with it shows whether the Throwable
	 * had no message of its own, unless that message happened to equal this value.
	 */
	public final String getUNKNOW_MESSAGE() {
		return UNKNOW_MESSAGE;
	}

	/**
	 * Sends the login request and maps LoginResponse to LoginUserModel. Example: HTTP 200 with
	 * success true and data present goes to success. HTTP 200 with success false goes to unsuccess
	 * with whatever mapError() gives. HTTP 401 goes to unsuccess with a plain ErrorModel, because
	 * Retrofit leaves body() null for non-2xx replies and keeps that payload in errorBody(), which
	 * is never read here.
	 */
	@Override
	public Object doLogin(LoginRequest request,
	                      DataSourceCallbacks.ApiResponseCallback<LoginUserModel> callback,
	                      Continuation<? super Unit> continuation) throws ServiceException {
		// The try covers conversion, execution, mapping and all three callbacks; only the return
		// sits outside it.
		try {
			// A connection or conversion error is thrown from execute() and lands in the Throwable
			// branch, not the else branch. The callback that fires therefore separates a transport
			// problem from a server rejection.
			Response<ResponseWrapper<LoginResponse>> response = apiService.doLogin(RequestConverter.convert(request)).execute();
			// The conditions run left to right and stop at the first false, so body() and
			// getData() are never dereferenced while null. Reordering them would raise a
			// NullPointerException, which would then surface as a failure instead of an unsuccess.
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				// body() is read again rather than kept in a local. Retrofit hands back the same
				// already-converted object each time, so this is the body the checks just tested.
				LoginResponse loginResponse = response.body().getData();
				// This call is inside the try. If map() or the callback itself throws anything but
				// ServiceException, onResponseCallbackFailure runs as well, so one request can
				// produce both a success call and a failure call.
				callback.onResponseCallbackSuccess(loginResponse.map());
			} else {
				// mapError() runs only when a body exists. That means it runs for a 2xx reply
				// whose flag is false or whose data is null, and never for a non-2xx status.
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				// When the server gives no usable error, every method falls back to ErrorModel(),
				// with its default code and no message. Callers therefore see the same code for
				// a non-successful status, an empty body and a body without error details.
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			// Thrown on purpose by a callback (unsuccess throws it with the server's ErrorModel):
			// passed on as it is, not turned into a failure.
			throw e;
		} catch (Throwable e) {
			// Catching Throwable sends Errors here as well as exceptions. Every thrown failure
			// gets an empty code and the exception's message. A null message is replaced by
			// UNKNOW_MESSAGE, so the text passed on is never null.
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}


	/**
	 * Sends the converted profile edit and reports only whether the server accepted it. The
	 * callback receives Unit.INSTANCE as a plain acknowledgment, and no profile model is returned.
	 */
	@Override
	public Object updateProfileData(UpdateProfileRequest updateProfileRequest,
	                                DataSourceCallbacks.ApiResponseCallback<Unit> callback,
	                                Continuation<? super Unit> continuation) throws ServiceException {
		try {
			// Typed as ResponseWrapper<Unit>, yet the body is still parsed, because its success
			// flag and its error details drive the branches below.
			Response<ResponseWrapper<Unit>> response = apiService.updateUserProfile(RequestConverter.convert(updateProfileRequest)).execute();
			// Only the success flag is checked here, not getData(). The payload is never read, so
			// success is reported with Unit.INSTANCE even when data is null.
			if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
				// Unit.INSTANCE is the only value a Unit callback can carry, so success here is a
				// signal with no content.
				callback.onResponseCallbackSuccess(Unit.INSTANCE);
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}


	/**
	 * Same shape as updateProfileData: a 2xx reply with success true yields Unit even when data is
	 * absent. The password fields travel only inside the converted request, and no field of this
	 * class stores them.
	 */
	@Override
	public Object doChangePassword(ChangePasswordRequest changePasswordRequest,
	                               DataSourceCallbacks.ApiResponseCallback<Unit> callback,
	                               Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<Unit>> response = apiService.doChangePassword(RequestConverter.convert(changePasswordRequest)).execute();
			// Example: HTTP 200 with success false goes to unsuccess with the server's mapped
			// error. HTTP 200 with success true and null data goes to success with Unit.
			if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
				callback.onResponseCallbackSuccess(Unit.INSTANCE);
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			// This callback fires only for thrown errors. A change the server rejects in a normal
			// reply goes to unsuccess and never reaches this line.
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Sends the converted language change and reports acceptance with Unit. This method changes no
	 * local state of its own.
	 */
	@Override
	public Object setLanguage(ChangeLanguageRequest changeLanguageRequest,
	                          DataSourceCallbacks.ApiResponseCallback<Unit> callback,
	                          Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<Unit>> response = apiService.setLanguage(RequestConverter.convert(changeLanguageRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
				callback.onResponseCallbackSuccess(Unit.INSTANCE);
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Sends the converted picture request through ApiServices.setProfilePicture and reports
	 * acceptance with Unit, checking the flag only, as the other Unit endpoints do.
	 */
	@Override
	public Object setProfilePicture(ProfilePictureRequest profilePictureRequest,
	                                DataSourceCallbacks.ApiResponseCallback<Unit> callback,
	                                Continuation<? super Unit> continuation) throws ServiceException {
		try {
			// Conversion happens before execute() inside the try. If RequestConverter.convert
			// throws, the failure callback runs and the server is never contacted.
			Response<ResponseWrapper<Unit>> response = apiService.setProfilePicture(RequestConverter.convert(profilePictureRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
				callback.onResponseCallbackSuccess(Unit.INSTANCE);
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable throwable) {
			// Same rule as the other methods: an empty code, and UNKNOW_MESSAGE
			// when the Throwable has no message.
			callback.onResponseCallbackFailure(new ErrorModel("", throwable.getMessage() != null ? throwable.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Fetches the profile using the token request and maps ProfileResponse to ProfileEditUIModel.
	 * Unlike the Unit endpoints, it requires data to be present before mapping.
	 */
	@Override
	public Object getUserProfile(SimpleTokenRequest simpleTokenRequest,
	                             DataSourceCallbacks.ApiResponseCallback<ProfileEditUIModel> callback,
	                             Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<ProfileResponse>> response = apiService.getUserProfile(RequestConverter.convert(simpleTokenRequest)).execute();
			// Data must be present because map() is called on it. A successful reply without data
			// is reported as unsuccess with the default code.
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				ProfileResponse profileResponse = response.body().getData();
				callback.onResponseCallbackSuccess(profileResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Same flow as getUserProfile, but for the extra profile data and ProfileExtraDataModel. The
	 * two are separate requests, so a caller needing both makes two blocking calls and receives
	 * two callbacks.
	 */
	@Override
	public Object getUserProfileExtraData(SimpleTokenRequest tokenRequest,
	                                      DataSourceCallbacks.ApiResponseCallback<ProfileExtraDataModel> callback,
	                                      Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<ProfileExtraDataResponse>> response = apiService.getUserProfileExtraData(RequestConverter.convert(tokenRequest)).execute();
			// Example: HTTP 200 with success true and null data fails the check and goes to the
			// else branch. mapError() is still asked on that body, and its result is used when it
			// is non-null.
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				ProfileExtraDataResponse profileExtraDataResponse = response.body().getData();
				callback.onResponseCallbackSuccess(profileExtraDataResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Reads the settings using the token request and maps ConfigurationResponse to
	 * ConfigurationModel.
	 */
	@Override
	public Object getConfiguration(SimpleTokenRequest request,
	                               DataSourceCallbacks.ApiResponseCallback<ConfigurationModel> callback,
	                               Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<ConfigurationResponse>> response = apiService.getConfiguration(RequestConverter.convert(request)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				ConfigurationResponse configurationResponse = response.body().getData();
				// map() runs only after all four conditions hold, so it always receives a non-null
				// ConfigurationResponse.
				callback.onResponseCallbackSuccess(configurationResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Sends the notification settings change and reports acceptance with Unit. Nothing is cached
	 * between this method and getConfiguration, so a later getConfiguration asks the server again.
	 */
	@Override
	public Object setConfiguration(ChangeNotificationsConfigRequest changeNotificationsConfigRequest,
	                               DataSourceCallbacks.ApiResponseCallback<Unit> callback,
	                               Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<Unit>> response = apiService.setConfiguration(RequestConverter.convert(changeNotificationsConfigRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
				callback.onResponseCallbackSuccess(Unit.INSTANCE);
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Fetches the country list using the token request and maps CountryListResponse to
	 * CountryListModel.
	 */
	@Override
	public Object getCountryList(SimpleTokenRequest simpleTokenRequest,
	                             DataSourceCallbacks.ApiResponseCallback<CountryListModel> callback,
	                             Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<CountryListResponse>> response = apiService.getCountryList(RequestConverter.convert(simpleTokenRequest)).execute();
			// Example: HTTP 200 with success true and a list present goes to success with map()'s
			// result. The same reply with success false goes to unsuccess even though data is
			// present, because all four conditions must hold.
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				CountryListResponse countryListResponse = response.body().getData();
				callback.onResponseCallbackSuccess(countryListResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Both province lookups map ProvincesListResponse to AddressResponse. Callers receive the same
	 * model whether the search was by country or by zip code, and cannot tell the source from the
	 * result.
	 */
	@Override
	public Object getProvincesByCountry(ProvincesRequest provincesRequest,
	                                    DataSourceCallbacks.ApiResponseCallback<AddressResponse> callback,
	                                    Continuation<? super Unit> continuation) throws ServiceException {

		try {
			Response<ResponseWrapper<ProvincesListResponse>> response = apiService.getProvincesByCountry(RequestConverter.convert(provincesRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				ProvincesListResponse provincesListResponse = response.body().getData();
				callback.onResponseCallbackSuccess(provincesListResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}

		return Unit.INSTANCE;
	}

	@Override
	public Object getProvincesByZipCode(ProvincesRequestZipCode provincesRequest,
	                                    DataSourceCallbacks.ApiResponseCallback<AddressResponse> callback,
	                                    Continuation<? super Unit> continuation) throws ServiceException {
		try {
			// Same response type and checks as getProvincesByCountry; only the endpoint and the
			// request type differ.
			Response<ResponseWrapper<ProvincesListResponse>> response = apiService.getProvincesByZipCode(RequestConverter.convert(provincesRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				ProvincesListResponse provincesListResponse = response.body().getData();
				callback.onResponseCallbackSuccess(provincesListResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Looks up municipes for the province in the converted request and maps MunicipesListResponse
	 * to MunicipesListModel.
	 */
	@Override
	public Object getMunicipesByProvince(MunicipesRequest municipesRequest,
	                                     DataSourceCallbacks.ApiResponseCallback<MunicipesListModel> callback,
	                                     Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<MunicipesListResponse>> response = apiService.getMunicipesByProvince(RequestConverter.convert(municipesRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				MunicipesListResponse municipesListResponse = response.body().getData();
				callback.onResponseCallbackSuccess(municipesListResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	@Override
	public Object getMunicipesByZipCode(MunicipesRequestZipCode municipesRequestZipCode,
	                                    DataSourceCallbacks.ApiResponseCallback<MunicipesListModel> callback,
	                                    Continuation<? super Unit> continuation) throws ServiceException {
		try {
			// The endpoint method is getMunicipeByZipCode, singular, while this method's name is
			// plural. Both municipe lookups produce MunicipesListModel from the same response
			// type.
			Response<ResponseWrapper<MunicipesListResponse>> response = apiService.getMunicipeByZipCode(RequestConverter.convert(municipesRequestZipCode)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				MunicipesListResponse municipesListResponse = response.body().getData();
				callback.onResponseCallbackSuccess(municipesListResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * The result of the check travels as the Boolean from map(). A code judged invalid still
	 * arrives through onResponseCallbackSuccess, carrying false when map() yields false. Unsuccess
	 * means the check itself did not get a successful answer.
	 */
	@Override
	public Object verifyPostalCode(ValidatePostalCodeRequest validatePostalCodeRequest,
	                               DataSourceCallbacks.ApiResponseCallback<Boolean> callback,
	                               Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<VerifyPostalCodeResponse>> response = apiService.verifyPostalCode(RequestConverter.convert(validatePostalCodeRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				VerifyPostalCodeResponse verifyPostalCodeResponse = response.body().getData();
				callback.onResponseCallbackSuccess(verifyPostalCodeResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable throwable) {
			// Same rule as the other methods: an empty code, and UNKNOW_MESSAGE
			// when the Throwable has no message.
			callback.onResponseCallbackFailure(new ErrorModel("", throwable.getMessage() != null ? throwable.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Fetches every territory with one blocking call and returns them as one AllTerritoriesModel.
	 * The province and municipe lookups above each need a request of their own.
	 */
	@Override
	public Object getAllTerritory(SimpleTokenRequest tokenRequest,
	                              DataSourceCallbacks.ApiResponseCallback<AllTerritoriesModel> callback,
	                              Continuation<? super Unit> continuation) throws ServiceException {
		try {
			Response<ResponseWrapper<AllTerritoriesResponse>> response = apiService.getAllTerritory(RequestConverter.convert(tokenRequest)).execute();
			if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getSuccess()) {
				AllTerritoriesResponse allTerritoriesResponse = response.body().getData();
				callback.onResponseCallbackSuccess(allTerritoriesResponse.map());
			} else {
				ErrorModel error = response.body() != null ? response.body().mapError() : null;
				callback.onResponseCallbackUnsuccess(error != null ? error : new ErrorModel());
			}
		} catch (ServiceException e) {
			throw e;
		} catch (Throwable e) {
			callback.onResponseCallbackFailure(new ErrorModel("", e.getMessage() != null ? e.getMessage() : UNKNOW_MESSAGE));
		}
		return Unit.INSTANCE;
	}




	// region Companion

	public static final class Companion {

		/**
		 * Private, so the public static field Companion holds the only instance.
		 */
		private Companion() {
		}

		/**
		 * Returns the default instance
		 */

		public final RemoteDataSource getINSTANCE() {
			// A plain read with no lock. It returns null before the first getInstance or
			// setINSTANCE call and never creates an instance.
			return INSTANCE;
		}

		/**
		 * Method to get the singleton instance of the [RemoteDataSource].
		 * It is synchronized, so it is thread safe.
		 *
		 * @param apiService the api interface provide from the outside
		 * @return an instance of this class.
		 */
		public final synchronized RemoteDataSource getInstance(ApiServices apiService) {

			// The null check and the creation both run under the Companion's lock. Two threads
			// calling getInstance at the same time therefore build at most one instance.
			if (getINSTANCE() == null) {
				// The argument is used only here. Once INSTANCE is set, later calls ignore it:
				// getInstance(a) followed by getInstance(b) returns the instance built with a both
				// times.
				setINSTANCE(new RemoteDataSource(apiService));
			}
			// Reads the field again instead of returning the new object, so the result is whatever
			// INSTANCE holds at this point.
			return getINSTANCE();
		}


		/**
		 * Sets the default instance
		 */

		public final void setINSTANCE(RemoteDataSource remoteDataSource) {
			// Replaces the shared instance unconditionally. Passing null makes the next
			// getInstance build a fresh one from its own argument. Passing a non-null value makes
			// getInstance return that value regardless of the ApiServices it is given.
			INSTANCE = remoteDataSource;
		}

	}

	// endregion

}
