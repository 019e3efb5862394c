/*
 * Pairs a profile model with a nullable Boolean flag and gives the pair value equality, hashing
 * and a text form.
 */
package models;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileEditUIModel {
    public final ProfileModel profile;
    public final Boolean acceptConditions;

    @Override
    public final String toString() {
        return "ProfileEditUIModel(profile=" + profile + ", acceptConditions=" + acceptConditions + ")";
    }

    public ProfileEditUIModel(ProfileModel profile, Boolean acceptConditions) {
        this.profile = profile;
        this.acceptConditions = acceptConditions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileEditUIModel)) return false;
        // The profile is compared first through ProfileModel.equals, which walks all of its
        // fields.
        boolean sameProfile = Intrinsics.areEqual(profile, ((ProfileEditUIModel) other).profile);
        if (!sameProfile) return false;
        // Null equals only null here, so a missing flag stays distinct from both TRUE and FALSE.
        boolean sameAcceptConditions = Intrinsics.areEqual(acceptConditions, ((ProfileEditUIModel) other).acceptConditions);
        if (!sameAcceptConditions) return false;
        return sameAcceptConditions;
    }

    @Override
    public final int hashCode() {
        int result = profile.hashCode() * 31;
        // Null contributes 0, so the hash is then exactly the profile's hash times 31.
        int acceptHash = acceptConditions == null ? 0 : acceptConditions.hashCode();
        return result + acceptHash;
    }
}
