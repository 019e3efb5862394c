package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import models.ProfileEditUIModel

data class ProfileResponse(
    @SerializedName("aceptaAcuerdo")
    val acceptConditions: Boolean,
    @SerializedName("perfil")
    val profileData: ProfileDataResponse
) : ApiResponseBase<ProfileEditUIModel> {

    override fun map(): ProfileEditUIModel {
        // The flag is written onto the mapped profile before it is wrapped, so the profile and
        // acceptConditions always carry the same "aceptaAcuerdo" value.
        val mappedProfileData = profileData.map()
            .apply {
                this.acceptConditions = this@ProfileResponse.acceptConditions
            }
        return ProfileEditUIModel(
            mappedProfileData, //Modelo de dominio que se usara dentro de la app
            acceptConditions
        )
    }

}
