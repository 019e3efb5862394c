/*
 * Shows and edits the volunteer's profile: the view model's profileData LiveData delivers a
 * ProfileModel, which fills the form fields, spinners and territory chips and is kept in
 * profileData for saving. setupToolbar obtains the view model and initViewModel inflates the
 * binding, so both must run before initViews attaches the observers and setupListeners wires the
 * buttons. setupListeners either reuses the cached profile or starts loadProfileData. A picked or
 * captured picture comes back through onActivityResult with request code 1; it is copied into app
 * storage, turned upright, scaled, encoded to Base64 in profileImage and previewed.
 * updateRelationVisibility shows or hides the employee and collaborating-entity sections by
 * relation id, and onResume sends a Tealium page view.
 */
package app.profile2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dialog.ButtonClickHandler
import app.dialog.InformationDialogFragment
import app.listeners.SettingsClickListener
import app.security.ChipAdapter
import app.security.TealiumHelper
import factory.ViewModelFactoryProvider
import unnamed.PermissionRequester
import unnamed.PictureManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.MaterialDatePicker
import com.tealium.dispatcher.TealiumView
import errors.ErrorModel
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.databinding.ActivityMainBinding
import es.telsania.voluntariado.android.databinding.FragmentPersonalInformationBinding
import es.telsania.voluntariado.android.ui.main.MainActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mainmenu.MenuViewModel
import models.ProfileModel

/**
 * Pantalla de edición del perfil personal del voluntario.
 *
 * Permite gestionar los datos personales (nombre, apellidos, fecha de nacimiento,
 * correo corporativo, datos de empleado, etc.), la imagen de perfil y los
 * territorios (delegaciones) asociados al voluntario.
 */
class PersonalInformationFragment : BaseFragment<FragmentPersonalInformationBinding, PersonalInformationViewModel>() {

        /**
         * Holds the Base64 text of the last processed picture; it stays null until
         * onActivityResult finishes one, and each later pick replaces it.
         */
        var profileImage: String? = null
        /**
         * Base name of the working copy; with pictureManager.fileExtension appended it names one
         * fixed file in the app's pictures folder, so every pick overwrites the same file.
         */
        private val photoFileName = "profile_photo"
        /**
         * Stays null until profileData emits a non-null model; later emissions replace it.
         */
        var profileData : ProfileModel? = null
        /**
         * Only the date picker sets this, so the picker opens with no preselected day until the
         * user has picked one, even when the profile already has a birth date.
         */
        var birthdayMillis: Long? = null
        @JvmField var territoryAdapter: ChipAdapter? = null

        // The picked image goes through the same steps as a chooser result.
        val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                uri?.let { onActivityResult(1, Activity.RESULT_OK, Intent().setData(it)) }
        }

        /**
         * Assigned in setupListeners; onActivityResult reads it, so a picture result before
         * setupListeners has run would throw.
         */
        lateinit var pictureManager: PictureManager
        /**
         * Assigned only when SDK_INT is below Android 11 (R).
         */
        lateinit var managePermissions: PermissionRequester

        /**
         * Passes permission results to the requester built in setupListeners.
         */
        override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
        ) {
                // The requester judges the grant results itself and then uses one of the two
                // actions it was built with.
                managePermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        /**
         * Request code 1 is the same value set as pictureConfig.requestCode in setupListeners and
         * the one pickImageLauncher passes in.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

                // La imagen elegida se copia al almacenamiento de la app, se rota según EXIF,
                // se escala a 512 px de ancho y se guarda en Base64 para enviarla al guardar
                if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

                        // requireContext throws if the fragment is detached by the time the result
                        // arrives.
                        val context = requireContext()
                        val imageName = photoFileName

                        // A result carrying a Uri wins; an Intent with no data falls back to the
                        // Uri the camera was told to write to.
                        pictureManager.imageUri =
                                if (data != null && data.data != null) data.data else pictureManager.cameraImageUri
                        // With neither there is no image to read.
                        if (pictureManager.imageUri == null) return showError(ErrorModel())

                        // With an extension such as ".jpg" this is the pictures folder path plus
                        // "/profile_photo.jpg"; getExternalFilesDir returning null would throw
                        // here.
                        var filepath =
                                "${
                                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path
                                }${File.separator}${imageName}${pictureManager.fileExtension}"

                        // The camera already wrote its photo to this path; copying the file onto
                        // itself would empty it.
                        if (pictureManager.imageUri != pictureManager.cameraImageUri)
                        // Opening the FileOutputStream truncates the target, and transferFrom then
                        // writes all src.size() bytes from position 0.
                        try {
                                context.contentResolver!!
                                        .openFileDescriptor(pictureManager.imageUri!!, "r")!!.use { descriptor ->
                                        FileInputStream(descriptor.fileDescriptor).channel.use { src ->
                                                FileOutputStream(filepath).channel.use { dst ->
                                                        dst.transferFrom(src, 0, src.size())
                                                }
                                        }
                                }
                        } catch (ex: Exception) {
                                // The file may still hold an earlier pick, so nothing is read.
                                return showError(ErrorModel())
                        }

                        // Decoding uses default options, so the full-resolution picture is loaded
                        // into memory before being scaled down.
                        var bitmap: Bitmap = BitmapFactory.decodeFile(filepath, BitmapFactory.Options())
                                ?: return showError(ErrorModel())

                        // maxWidth is the fixed output width; the height is derived from it
                        // further down.
                        var exifImg: ExifInterface? = null
                        val maxWidth = 512

                        // A file whose EXIF cannot be read keeps exifImg null, which gives rotate
                        // 0 below.
                        try { exifImg = ExifInterface(filepath) } catch (e1: IOException) {}

                        val orientation = exifImg?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        // Only the three plain rotations are handled; mirrored, transposed and
                        // undefined orientations all map to 0, so such images are not rotated.
                        val rotate =
                        when (orientation) {
                                null -> 0
                                ExifInterface.ORIENTATION_NORMAL -> 0
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                        }
                        // The matrix holds only a rotation, so the copy is turned but not resized.
                        var matrix = Matrix()
                        matrix.postRotate(rotate.toFloat())
                        // For 90 or 270 degrees width and height swap: a 4000x3000 photo tagged
                        // ROTATE_90 becomes 3000x4000. The final true turns on filtering while
                        // rotating.
                        var uprightBitmap =
                                Bitmap.createBitmap(
                                        bitmap,
                                        0,
                                        0,
                                        bitmap.width,
                                        bitmap.height,
                                        matrix,
                                        true
                                )
                        // The height keeps the aspect ratio with integer division: 3000x4000
                        // upright gives 4000*512/3000 = 682, so the result is 512x682. Images
                        // narrower than 512 px are enlarged to that width.
                        var scaledBitmap =
                                Bitmap.createScaledBitmap(
                                        uprightBitmap,
                                        maxWidth,
                                        uprightBitmap.height * maxWidth / uprightBitmap.width,
                                        false
                                )

                        // The last non-empty segment of the camera Uri path is taken as a file
                        // name. For a path ending in "/photo.jpg" that is "photo.jpg"; trailing
                        // empty segments from a closing separator are dropped first.
                        // A photo picker result has no camera Uri, so the picked Uri's name is
                        // looked up instead.
                        val pathParts = (pictureManager.cameraImageUri ?: pictureManager.imageUri)?.path!!
                                .split(File.separator.toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()

                        // Names a file in the pictures folder after the last segment of pathParts.
                        var fileToDelete =
                                File(
                                        "${
                                                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path
                                        }${File.separator}${pathParts[pathParts.size - 1]}"
                                )

                        // By now the bitmap is already in memory, so removing the file does not
                        // affect it; the boolean result is ignored, so a missing file raises no
                        // error.
                        fileToDelete.delete()

                        // The Base64 text is only kept in profileImage. It reaches the view model
                        // when Save (FormClickListener) passes it to updateProfile.
                        var image = PictureManager.encodeBitmapToBase64(scaledBitmap)

                        // Assigned only after the picture was read, decoded and scaled, so a
                        // failed pick leaves the earlier value in place.
                        profileImage = image

                        // The preview uses the same scaled bitmap that was encoded, so what is
                        // shown matches what will be sent.
                        binding?.ivProfile?.let { avatarPicture ->
                                Glide.with(this)
                                        .load(BitmapDrawable(this.resources, scaledBitmap))
                                        .into(avatarPicture)
                        }
                }
        }

        companion object {
                const val DEFAULT_FLAG = 0
        }

        /**
         * Left empty because the binding is inflated in initViewModel instead.
         */
        override fun initBinding(inflater: LayoutInflater) {}

        /**
         * No data is prepared here; loading is decided in setupListeners.
         */
        override fun initData() {}

        override fun initViewModel() {
                // Inflated without a parent and with attachToParent false; the binding is stored
                // in the base class field that the rest of the fragment reads through binding?.
                binding = FragmentPersonalInformationBinding.inflate(layoutInflater, null, false)
        }

        /**
         * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
         * are added again with a new view.
         */
        override fun initViews() {

                // A null loading value is ignored rather than treated as false.
                viewModel.loadingState.observe(viewLifecycleOwner) {
                                loading ->
                        loading?.let { showLoading(it) }
                }

                // Null results are skipped; each non-null result opens a new dialog under the same
                // tag.
                viewModel.resultState.observe(viewLifecycleOwner) { result ->
                        result?.let {
                                val dialog = InformationDialogFragment(activity as MainActivity, it).apply {
                                    // The result is shown in the information dialog, whose accept
                                    // action is ShowMainScreenAction.
                                    presenter = ShowMainScreenAction(this@PersonalInformationFragment)
                                }

                                (activity as MainActivity).showDialogFragment(dialog, "INFORMATION_FRAGMENT_DIALOG_TAG")
                        }
                }

                // The error model is passed to the activity as it arrives, with no null check
                // here.
                viewModel.errorState.observe(viewLifecycleOwner) { errorModel ->
                        (activity as MainActivity).showInformationDialog(errorModel)
                }

                // Each non-null emission rebuilds the chip adapter and refills every field, so
                // edits not yet saved are overwritten by the emitted model.
                viewModel.profileData.observe(viewLifecycleOwner) { dataModel ->
                        if(dataModel != null){

                                // Inicializar adaptador territorios
                                territoryAdapter = ChipAdapter().apply {
                                        // Chip selections are routed to TerritoryDeleteAction,
                                        // which receives this fragment.
                                        onItemSelected = TerritoryDeleteAction(this@PersonalInformationFragment)
                                }

                                binding?.rvChips?.apply {
                                        this.setHasFixedSize(false)
                                        // Chips are laid out in two vertical staggered columns.
                                        this.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
                                        this.setAdapter(territoryAdapter)
                                }
                                // profileData keeps the loaded model, which Save passes to
                                // updateProfile once FormClickListener has copied the form into it.
                                profileData = dataModel

                                // Actualizar datos pantalla
                                binding?.apply {

                                        // Avatar
                                        dataModel.avatar?.let { it ->
                                                Glide.with(this@PersonalInformationFragment).load(it).into(this.ivProfile)
                                        }

                                        // Missing name parts are shown as empty text rather than
                                        // "null".
                                        this.etName.setText(dataModel.name ?: "")
                                        this.etFirstSurname.setText(dataModel.firstSurname ?: "")
                                        this.etSecondSurname.setText(dataModel.secondSurname ?: "")

                                        dataModel.birthDate?.let {
                                                // birthDate is read as epoch milliseconds and
                                                // formatted as day/month/year in the device's
                                                // default time zone.
                                                this.etBirthday.setText(SimpleDateFormat("dd/MM/yyyy").format(it.toLong()))
                                        }

                                        dataModel.territories?.let {

                                                // The territories are stored in the view model's
                                                // data provider as local territories as well as
                                                // being shown as chips.
                                                viewModel.dataProvider.setLocalTerritories(it)
                                                territoryAdapter?.let { adapter ->
                                                        adapter.items = it
                                                        // The whole chip list is redrawn, since items is
                                                        // replaced as a whole.
                                                        adapter.notifyDataSetChanged()
                                                }
                                        }

                                        // The spinner lists the document type names in list order
                                        // and always starts on the first entry; no saved document
                                        // type is read here.
                                        dataModel.documentTypeList?.let { it ->
                                                val documentNames = it.map { elem -> elem.name }
                                                val documentAdapter = ArrayAdapter(
                                                        requireActivity(),
                                                        android.R.layout.simple_spinner_dropdown_item,
                                                        documentNames
                                                )
                                                binding?.spDocumentSelector?.adapter = documentAdapter
                                                binding?.spDocumentSelector?.setSelection(0)
                                        }

                                        // The document number comes from the dni field of the
                                        // model.
                                        this.etDocumentNumber.setText(dataModel.dni ?: "")

                                        (activity as MainActivity).setupSpinnerWithSelection(
                                                ArrayList(dataModel.extraData?.genres ?: ArrayList()),
                                                dataModel.selectedGender,
                                                this.spGender
                                        )

                                        (activity as MainActivity).setupSpinnerWithSelection(
                                                ArrayList(dataModel.extraData?.poloSize ?: ArrayList()),
                                                dataModel.selectedPoloSize,
                                                this.spShirtSize
                                        )

                                        // Relación
                                        (activity as MainActivity).setupSpinnerWithSelection(
                                                ArrayList(dataModel.extraData?.relations ?: ArrayList()),
                                                dataModel.selectedRelation,
                                                this.spAsotiationRelation
                                        )

                                        // Runs after the relation spinner is set up so the
                                        // employee and collaborating-entity sections match the
                                        // loaded relation.
                                        updateRelationVisibility(dataModel);

                                        // Datos empleado
                                        (activity as MainActivity).setupSpinnerWithSelection(
                                                ArrayList(dataModel.extraData?.companies ?: ArrayList()),
                                                dataModel.selectedCompany,
                                                this.spEmployeeCompany
                                        )

                                        this.etCorporateEmail.setText(dataModel.employeeId ?: "")
                                        // companyOffice and companyEntidadColaboradora are turned
                                        // to text; null gives an empty field.
                                        this.etOfficeNumber.setText(dataModel.companyOffice?.toString() ?: "")
                                        this.etCollaboratingEntityCode.setText(dataModel.companyEntidadColaboradora?.toString() ?: "")
                                        this.etAttachedNumber.setText(dataModel.companyCenter ?: "")
                                }
                        }
                }

                // The emitted value is not used; each emission reloads the avatar in the main
                // activity's navigation header from the menu view model's cached profile, with an
                // empty string when it has none.
                viewModel.stateData.observe(viewLifecycleOwner) { data ->
                        val mainActivity = activity as? MainActivity

                        // The safe cast skips the header update when the fragment is not in a
                        // MainActivity.
                        if (mainActivity != null) {
                                Glide.with(mainActivity.applicationContext)
                                        .load((mainActivity.viewModel as MenuViewModel).dataProvider.getProfileModelUserData()?.avatar ?: "")
                                        .into((mainActivity.binding as ActivityMainBinding).navHeader.ivProfile)
                        }
                }
        }

        override fun setupToolbar() {
                // Despite the method's name, the view model is created here, scoped to this
                // fragment through the shared factory.
                viewModel =
                ViewModelProvider(this, ViewModelFactoryProvider.provideFactory(requireContext())).get(
                        PersonalInformationViewModel::class.java
                )
        }

        /**
         * Below Android 11 the picture flow needs camera and storage permissions, so only there is
         * a requester built.
         */
        override fun setupListeners(view: View) { 
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
                   
                        managePermissions = PermissionRequester(
                                this,
                                listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 
                                SelectPictureAction(this),
                                InformPermissionsAction(this)
                        )
                }
                
                /*  Inicializar manejador de imagenes */
                var pictureConfig = PictureManager.PictureConfig()
                // The chooser title comes from the activity's localized strings, so the activity
                // must be a MainActivity.
                pictureConfig.chooserTitle = (activity as MainActivity).getLocalizedString(R.string.profile_select_file)
                // Must match the request code checked in onActivityResult.
                pictureConfig.requestCode = 1
                pictureManager = PictureManager(pictureConfig)
                        
                /*  Obtener datos del perfil; se reutilizan si ya están completos  */
                var profileViewModel = viewModel
                // Both the cache check and the load below go through this data provider.
                val profileProvider = profileViewModel.dataProvider

                // The cached profile is reused only when it has a non-empty document type list and
                // non-null country, province, municipality and extra data. Any gap triggers a full
                // load.
                var cachedProfileComplete: Boolean =
                        profileProvider.getProfileModelUserData() != null &&
                        !profileProvider.getProfileModelUserData()!!
                                .documentTypeList
                                .isNullOrEmpty() &&
                                profileProvider.getProfileModelUserData()!!.countryListModel != null &&
                                profileProvider.getProfileModelUserData()!!.provincesListModel != null &&
                                profileProvider.getProfileModelUserData()!!.municipesListModel != null &&
                                profileProvider.getProfileModelUserData()!!
                                        .extraData != null

                // setValue delivers the cached model at once to the profileData observer set in
                // initViews; it must run on the main thread, which this listener setup does.
                if (cachedProfileComplete) {
                        profileViewModel.profileData.setValue(
                                profileProvider.getProfileModelUserData()
                        )
                } else {
                        // Loading runs on Dispatchers.Default in the view model's scope, so it is
                        // cancelled when the view model is cleared and its results arrive through
                        // the LiveData observers.
                        profileViewModel.viewModelScope.launch(Dispatchers.Default) {
                                profileViewModel.loadProfileData()
                        }
                }

                binding?.btnSave?.setOnClickListener {
                        // Save builds FormClickListener with this fragment and 0; per the comment
                        // above profileData, it copies the form into the model and passes it, with
                        // profileImage, to updateProfile.
                        FormClickListener(this, 0).onClick(it)
                }
                binding?.btnCancel?.setOnClickListener {
                        ButtonClickHandler(5, this).onClick(it)
                }
                binding?.tvSelectDelegations?.setOnClickListener {
                        (activity as MainActivity).openDelegations()
                }
                // This button goes through SettingsClickListener case 4: the photo picker, or the
                // permission requester below Android 11.
                binding?.tvProfileSelectFile?.setOnClickListener {
                        // Code 4 selects the photo-picker branch of SettingsClickListener.
                        SettingsClickListener(4, this).onClick(it)
                }

                // Selector de fecha de nacimiento
                binding?.etBirthday?.setOnClickListener {
                        // A null birthdayMillis gives no preselected day.
                        val picker = MaterialDatePicker.Builder.datePicker()
                                .setSelection(birthdayMillis)
                                .build()
                        // Only a confirmed pick updates the stored milliseconds and the field;
                        // cancelling leaves both unchanged.
                        picker.addOnPositiveButtonClickListener { millis ->
                                birthdayMillis = millis
                                // The picker's day is a UTC midnight, so it is shown in UTC.
                                binding?.etBirthday?.setText(SimpleDateFormat("dd/MM/yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(millis))
                        }
                        // The picker is shown through the parent fragment manager under the tag
                        // "DatePicker".
                        picker.show(parentFragmentManager, "DatePicker")
                }

                // Setear visibilidad de los datos del empleado
                binding?.spAsotiationRelation?.onItemSelectedListener = RelationSpinnerListener(this)

                // Company changes go to EmployeeCompanySpinnerListener with this fragment.
                binding?.spEmployeeCompany?.onItemSelectedListener = EmployeeCompanySpinnerListener(this)

                binding?.etDocumentNumber?.apply {
                        this.customSelectionActionModeCallback =  EmptyActionModeCallback()
                }
        }

        /**
         * Chooses the sections by the selected relation's id; a null model, null relation or any
         * other id matches no branch and leaves the layout as it is. For example, id 4813580 hides
         * the employee section, shows the collaborating entity section and clears the corporate
         * email, office and attached numbers.
         */
        fun updateRelationVisibility(profileModel: ProfileModel?){
                when(profileModel?.selectedRelation?.id){
                        // Ids 22574 and 166521 hide both sections and clear all four related
                        // fields.
                        22574L, 166521L -> {
                                binding?.run {
                                        // Campos adicionales
                                        this.llRelationsEmployee.visibility = View.GONE
                                        this.llCollaboratingEntity.visibility = View.GONE
                                        this.etCorporateEmail.setText("")
                                        this.etOfficeNumber.setText("")
                                        this.etAttachedNumber.setText("")
                                        this.etCollaboratingEntityCode.setText("")

                                        // Entidad colaboradora
                                        if(this.spEmployeeCompany.childCount != 0)
                                                this.spEmployeeCompany.setSelection(0)
                                }
                            }
                        // Entity code text is kept here, and only the employee fields are cleared.
                        4813580L -> {
                                binding?.run {
                                this.llRelationsEmployee.visibility = View.GONE
                                this.llCollaboratingEntity.visibility = View.VISIBLE;
                                this.etCorporateEmail.setText("")
                                this.etOfficeNumber.setText("")
                                this.etAttachedNumber.setText("")
                                        if(this.etCollaboratingEntityCode.text.isNullOrEmpty())
                                                this.etCollaboratingEntityCode.setText("")

                                        // Entidad colaboradora
                                        if(this.spEmployeeCompany.childCount != 0)
                                                this.spEmployeeCompany.setSelection(0)
                                }
                            }
                        // Shows the employee section with its corporate email field, hides the
                        // entity section, keeps employee values already typed and clears only the
                        // entity code.
                        22575L -> {
                                binding?.run {
                                        // Campos adicionales
                                        this.llRelationsEmployee.visibility = View.VISIBLE
                                        this.tilCorporateEmail.visibility = View.VISIBLE
                                        this.llCollaboratingEntity.visibility = View.GONE
                                        if(this.etCorporateEmail.text.isNullOrEmpty())
                                                this.etCorporateEmail.setText("")
                                        if(this.etOfficeNumber.text.isNullOrEmpty())
                                                this.etOfficeNumber.setText("")
                                        if(this.etAttachedNumber.text.isNullOrEmpty())
                                                this.etAttachedNumber.setText("")
                                        this.etCollaboratingEntityCode.setText("")

                                        // Entidad colaboradora
                                        if(this.spEmployeeCompany.childCount == 0)
                                                this.spEmployeeCompany.setSelection(0)
                                }
                        }
                            // Shows the employee section without the corporate email field and
                            // clears all four fields.
                            22576L -> {
                                    binding?.run {
                                    // Campos adicionales
                                    this.llRelationsEmployee.visibility = View.VISIBLE
                                    this.llCollaboratingEntity.visibility = View.GONE
                                    this.tilCorporateEmail.visibility = View.GONE
                                    this.etCorporateEmail.setText("")
                                    this.etOfficeNumber.setText("")
                                    this.etAttachedNumber.setText("")
                                    this.etCollaboratingEntityCode.setText("")

                                    // Entidad colaboradora
                                    if(this.spEmployeeCompany.childCount == 0)
                                        this.spEmployeeCompany.setSelection(0)
                                }
                            }
                }
        }


        /**
         * Runs on every resume, so a page view is sent again each time the screen comes back, for
         * example after a picker or dialog closes.
         */
        override fun onResume() {
                super.onResume()

                val pageName = "voluntariado:mi perfil"
                // The event fields are sent as empty strings, and the language comes from the view
                // model.
                val trackingData = mapOf(
                        "page_name" to pageName,
                        "page_section" to "voluntariado",
                        "page_category" to "mi perfil",
                        "client_type" to "logueado",
                        "page_language" to viewModel.getDefaultLanguage(),
                        "event_category" to "",
                        "event_action" to "",
                        "event_label" to ""
                )

                Log.i("Tealium Helper", "trackView: $pageName")
                val trackingView = TealiumView(pageName, trackingData)
                // The view is sent through the shared Tealium instance held by TealiumHelper.
                TealiumHelper.tealium.track(trackingView)
        }
}
