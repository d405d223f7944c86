/*
 * Concrete filter page that adds nothing to BaseFilterPage.
 */
package storage;

import com.brilevel.horns.camera.motion.fragment.BaseFilterPage;

public final class FilterPage extends BaseFilterPage
{
}
