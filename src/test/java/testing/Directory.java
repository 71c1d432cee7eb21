/*
 * The enterprise directory as the contacts screen leaves it in the app: the unit list
 * (MyApplication.getCorpList) loaded by the home screen's contacts tab, and a unit's directory
 * imported into the local tables by DownloadUnitFileService, started with the intent the contacts
 * screen builds from the server's downloadExtAddrBook reply. Also reads the department path a
 * caller card lists.
 */
package testing;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hunan.cloud.all.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public final class Directory {

    private Directory() {
    }

    /** Opens the contacts tab of the home screen and waits until it has listed the units. */
    public static void units(MainActivity main) {
        main.findViewById(R.id.btn_contacts).performClick();
        Ui.waitFor("the unit list", () -> !MyApplication.getApplicationInstance().getCorpList().isEmpty());
    }

    /** The intent the contacts screen starts the download with (fileUrl as downloadExtAddrBook names it). */
    public static Intent intent(String url, String entId, int position) {
        Context app = ApplicationProvider.getApplicationContext();
        return new Intent(app, DownloadUnitFileService.class).putExtra("url", url)
                .putExtra("entId", entId).putExtra("position", position).putExtra("userLevel", 1);
    }

    /** Downloads and imports the unit's directory as the contacts screen starts it, and waits for its rows. */
    public static void download(String entId, int position) {
        Robolectric.buildService(DownloadUnitFileService.class, intent("addrbook/" + entId + ".zip", entId, position))
                .create().startCommand(0, 1);
        Ui.waitFor("the directory of " + entId, () -> MyApplication.getApplicationInstance().getDaoSession()
                .getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.EntId.eq(entId)).count() > 0);
    }

    /** The department names a caller card's list shows, top level first. */
    public static List<String> deptPath(RecyclerView list) {
        List<String> names = new ArrayList<>();
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.dept_name)).getText().toString());
        }
        return names;
    }
}
