package app.profile

import kotlinx.coroutines.CoroutineScope

/**
 * The step after a valid zip code (ZipCodeValidationCallback launches it): looks up the provinces
 * and municipalities of that code through the view model, which publishes them in stateLiveData.
 */
class ZipCodeLookupContinuation(
    private val viewModel: ContactInformationViewModel,
    private val zipCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.downloadProvinceAndMunicipeByZipCode(zipCode)
    }
}
