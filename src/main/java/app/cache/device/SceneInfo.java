/*
 * Holds an immutable triple of action, component and page ID strings, mapped to JSON keys through
 * Gson's SerializedName. The constructor passes all three to ArgChecks.checkNotNull. equals and
 * hashCode both use the three IDs in the same order, and hashCode has no null guards because it
 * relies on those constructor checks.
 */
package app.cache.device;

import com.google.gson.annotations.SerializedName;

import validation.Preconditions.internal.ArgChecks;

public final class SceneInfo {

    /**
     * The action ID of this scene.
     */
    @SerializedName("action_id")
    public final String mActionID;

    /**
     * The component ID of this scene.
     */
    @SerializedName("component_id")
    public final String mComponentID;

    /**
     * The page ID of this scene.
     */
    @SerializedName("page_id")
    public final String mPageID;

    public SceneInfo(
        final String actionID,
        final String componentID,
        final String pageID)
    {
        // Each ID is checked before any field is assigned, and the label passed is the field name
        // rather than the parameter name.
        ArgChecks.checkNotNull(actionID, "mActionID");
        ArgChecks.checkNotNull(componentID, "mComponentID");
        ArgChecks.checkNotNull(pageID, "mPageID");

        mActionID = actionID;
        mComponentID = componentID;
        mPageID = pageID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // A null argument also fails instanceof and returns false here; because the class is
        // final, no subclass can pass this test.
        if (!(o instanceof SceneInfo)) {
            return false;
        }

        final SceneInfo other = (SceneInfo) o;

        if (!ArgChecks.equal(mActionID, other.mActionID)) {
            return false;
        }

        if (!ArgChecks.equal(mComponentID, other.mComponentID)) {
            return false;
        }

        if (!ArgChecks.equal(mPageID, other.mPageID)) {
            return false;
        }

        return true;
    }

    /**
     * With ID hashes a, b and c the result is 961a + 31b + c, wrapped to int; for example 1, 2 and
     * 3 give 961 + 62 + 3 = 1026.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + mActionID.hashCode();
        result = 31 * result + mComponentID.hashCode();
        result = 31 * result + mPageID.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "SceneInfo(mActionID=" + mActionID + ", mComponentID=" + mComponentID +
            ", mPageID=" + mPageID + ')';
    }
}
