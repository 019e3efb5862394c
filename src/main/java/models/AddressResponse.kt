package models

import app.model.NamedId

/**
 * The provinces list of a province lookup (by country or by zip code).
 */
data class AddressResponse(val provincesList: List<NamedId>)
