package mainmenu;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import menumodels.MenuModel;

/**
 * Token de tipo para deserializar la lista de elementos del menú
 */
public final class MenuListType extends TypeToken<List<? extends MenuModel>> {}
