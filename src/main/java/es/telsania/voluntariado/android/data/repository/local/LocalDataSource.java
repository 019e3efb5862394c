/*
 * Keeps session data in memory on one shared instance: the logged-in user, the cached profile and
 * the subscribed territories each sit in a nullable field. Setters replace a field, clear methods
 * set it back to null, and getters return it, so the user and profile getters give null until
 * their setters run. Territories differ: they are copied in and out, and reading them before any
 * set gives an empty list. Document types are not stored at all but built fresh on each call.
 */
package es.telsania.voluntariado.android.data.repository.local;

import territories.Territory;

import user.LoginUserModel;

import models.DocumentTypeModel;
import models.ProfileModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalDataSource implements ILocalDataSource {
    public static final Companion Companion = new Companion(null);
    private static LocalDataSource INSTANCE;
    /**
     * Null until set; setLocalProfilePicture edits this object in place, so anyone holding the
     * same reference sees the new avatar.
     */
    private ProfileModel _localProfileModelUserData;
    private LoginUserModel _logedUserModel;
    /**
     * Mutable copy owned by this store; null until setLocalTerritories runs.
     */
    private List<Territory> _territoriesSubscribed;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LocalDataSource getINSTANCE() {
            return LocalDataSource.INSTANCE;
        }

        public final void setINSTANCE(LocalDataSource localDataSource) {
            LocalDataSource.INSTANCE = localDataSource;
        }

        /**
         * Takes no arguments, so every caller shares the same stores; synchronized so that
         * concurrent first calls create only one instance.
         */
        public final synchronized LocalDataSource getInstance() {
            LocalDataSource instance;
            if (getINSTANCE() == null) {
                LocalDataSource localDataSource = new LocalDataSource();
                setINSTANCE(localDataSource);
            }
            instance = getINSTANCE();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }

    @Override
    public void setLocalProfilePicture(String profilePicture) {
        Intrinsics.checkNotNullParameter(profilePicture, "profilePicture");
        ProfileModel profileModel = this._localProfileModelUserData;
        // With no cached profile the picture is discarded, and a later setProfileModelUserData
        // will not carry it.
        if (profileModel != null) {
            profileModel.avatar = profilePicture;
        }
    }

    @Override
    public void clearLogedUser() {
        this._logedUserModel = null;
    }

    @Override
    public void clearProfileModelUserData() {
        this._localProfileModelUserData = null;
    }

    @Override
    public void deleteLocalTerritorie(Territory territory) {
        Intrinsics.checkNotNullParameter(territory, "model");
        List<Territory> list = this._territoriesSubscribed;
        if (list != null) {
            // List.remove drops the first element equal to the argument under Territory.equals;
            // when nothing matches, the list stays as it was.
            list.remove(territory);
        }
    }

    @Override
    public List<DocumentTypeModel> getDocumentTypes() {
        // A new read-only list on each call, pairing each label with a numeric id.
        return CollectionsKt.listOf(new DocumentTypeModel[]{new DocumentTypeModel("DNI", 1), new DocumentTypeModel("NIE", 2)});
    }

    @Override
    public List<Territory> getLocalTerritories() {
        List<Territory> list = this._territoriesSubscribed;
        // Before any setLocalTerritories call this returns an empty list instead of null, so
        // callers need no null check.
        return list != null ? CollectionsKt.toList(list) : CollectionsKt.emptyList();
    }

    @Override
    public LoginUserModel getLogedUser() {
        return this._logedUserModel;
    }

    @Override
    public ProfileModel getProfileModelUserData() {
        return this._localProfileModelUserData;
    }

    @Override
    public void setLocalTerritories(List<Territory> territories) {
        Intrinsics.checkNotNullParameter(territories, "territories");
        // The stored list is a copy made by toMutableList, not the caller's list object itself.
        this._territoriesSubscribed = CollectionsKt.toMutableList(territories);
    }

    @Override
    public void setLogedUser(LoginUserModel loginUserModel) {
        Intrinsics.checkNotNullParameter(loginUserModel, "model");
        this._logedUserModel = loginUserModel;
    }

    @Override
    public void setProfileModelUserData(ProfileModel profileModel) {
        // Null is accepted and has the same effect as clearProfileModelUserData.
        this._localProfileModelUserData = profileModel;
    }
}
