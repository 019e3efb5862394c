/*
 * Handles a chip's delete action for a territory. It removes the territory from the DataProvider's
 * local store, then refreshes the fragment's chip adapter from the list as re-read from that
 * store.
 */
package app.profile2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.security.ChipAdapter;
import territories.Territory;

public final class TerritoryDeleteAction extends Lambda implements Function1 {
    public final PersonalInformationFragment fragment;

    public TerritoryDeleteAction(PersonalInformationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Territory territory = (Territory) obj;
        Intrinsics.checkNotNullParameter(territory, "it");
        PersonalInformationFragment profileFragment = this.fragment;
        ((PersonalInformationViewModel) profileFragment.getViewModel()).dataProvider.deleteLocalTerritorie(territory);
        ChipAdapter chipAdapter = profileFragment.territoryAdapter;
        // With no adapter yet, only the stored list changes, and the screen is refreshed later by
        // whatever builds the adapter.
        if (chipAdapter != null) {
            List<Territory> localTerritories = ((PersonalInformationViewModel) profileFragment.getViewModel()).dataProvider.getLocalTerritories();
            Intrinsics.checkNotNullParameter(localTerritories, "data");
            chipAdapter.items = localTerritories;
            // Replacing the whole list calls for a full refresh, so every chip is rebound.
            chipAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
