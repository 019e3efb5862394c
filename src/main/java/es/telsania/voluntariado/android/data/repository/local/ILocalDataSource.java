/*
 * Contract for the local store behind DataProvider: get, set and clear the logged-in user and
 * cached profile, replace, read and delete subscribed territories, update the cached avatar, and
 * list document types.
 */
package es.telsania.voluntariado.android.data.repository.local;

import territories.Territory;

import user.LoginUserModel;

import models.DocumentTypeModel;
import models.ProfileModel;

import java.util.List;

public interface ILocalDataSource {
    void clearLogedUser();

    void clearProfileModelUserData();

    void deleteLocalTerritorie(Territory territory);

    List<DocumentTypeModel> getDocumentTypes();

    List<Territory> getLocalTerritories();

    LoginUserModel getLogedUser();

    ProfileModel getProfileModelUserData();

    void setLocalProfilePicture(String profilePicture);

    void setLocalTerritories(List<Territory> territories);

    void setLogedUser(LoginUserModel loginUserModel);

    void setProfileModelUserData(ProfileModel profileModel);
}
