/*
 * Shows one list row per download link, with the item's number, Arabic and English names, a
 * background colour chosen by position, and Start/Pause/Resume/Cancel controls for that link's
 * download. getView reuses rows through a ViewHolder kept in the view tag. When a holder moves to
 * a different position, it reloads that item's download id and state from the two position-keyed
 * maps. The main button pauses a running download, resumes a paused one, or calls downloadFiles to
 * start a new one. downloadFiles saves the new id in both the holder and the map, and its
 * callbacks update the row only while it still shows that position. Taps on the row or the
 * download icon are passed to the ListView as item clicks, and the icon shows whether the file
 * already exists on external storage.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.mydream786.ringtones.R;

import java.io.File;
import java.util.ArrayList;

import sale.mydream786.ringtones.ParentActivity;
import sale.mydream786.utils.UtilsAnees;

public class CustomSuraListAdapterFirebase extends BaseAdapter {
    private Context context;
    /**
     * Both name lists are read with the same position as linkListArrayList, and getCount uses the
     * link list's size, so each name list must be at least as long as the link list.
     */
    ArrayList<String> surahListArabic, engSuraList;
    /**
     * The row at this position shows the resume image, and every other row shows toplay.
     */
    private int myPosition;
    String Downloaded_FileName = "";
    /**
     * Holds one URL per row. Its size is the row count, and each URL also gives the local file
     * name.
     */
    private ArrayList<String> linkListArrayList;
    // Rows are recycled, so each item's download id and completion are kept here by position.
    private final SparseIntArray downloadIds = new SparseIntArray();
    /**
     * Missing keys read as false, so a row counts as not completed until its download's
     * onDownloadComplete stores true.
     */
    private final SparseBooleanArray completed = new SparseBooleanArray();

    /**
     * The arguments come in this order: the link list, the English names, the Arabic names, then
     * the position that gets the resume image.
     */
    public CustomSuraListAdapterFirebase(Context con, ArrayList<String> list, ArrayList<String> eng, ArrayList<String> arabic, int pos) {
        context = con;
        this.surahListArabic = arabic;
        this.engSuraList = eng;
        this.myPosition = pos;
        this.linkListArrayList = list;

    }

    @Override
    public int getCount() {
        return linkListArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return linkListArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, matching the id 0 passed to performItemClick only for
        // position 0.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        // row_download_item
        if (convertView == null) {
            // The holder is created once per inflated row and kept in the view tag, so a recycled
            // row reuses the same buttons.
            convertView = inflater.inflate(R.layout.row_download_item, null);
            holder = new ViewHolder();

            holder.buttonOne = convertView.findViewById(R.id.buttonOne);
            holder.buttonCancelOne = convertView.findViewById(R.id.buttonCancelOne);
            holder.textViewProgressOne = convertView.findViewById(R.id.textViewProgressOne);
            holder.progressBarOne = convertView.findViewById(R.id.progressBarOne);

            holder.txtSuraNum = convertView.findViewById(R.id.num);
            holder.txtSuraName = convertView.findViewById(R.id.suraname);
            holder.txtTranslatedSuraName = convertView.findViewById(R.id.translatedsuraname);
            holder.play = convertView.findViewById(R.id.play);
            holder.download = convertView.findViewById(R.id.download);
            holder.ly_bg = convertView.findViewById(R.id.ly_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new holder starts at -1, so its first bind always loads state. downloadIds.get gives 0
        // for a position that never started, or whose download was cancelled or failed, because
        // those callbacks delete the entry.
        if (holder.position != position) {
            // A row that shows another item now takes on that item's download and its state.
            holder.position = position;
            holder.downloadIdOne = downloadIds.get(position);
            Status status = PRDownloader.getStatus(holder.downloadIdOne);
            // Completion wins over status. Otherwise a running download shows "Pause", a paused
            // one "Resume", and anything else "Start".
            holder.buttonOne.setText(completed.get(position) ? "Completed" : Status.RUNNING == status ? "Pause" : Status.PAUSED == status ? "Resume" : "Start");
            holder.buttonOne.setEnabled(!completed.get(position));
            holder.buttonCancelOne.setEnabled(Status.RUNNING == status || Status.PAUSED == status);
            // The bar restarts at 0, and the real percentage returns with that download's next
            // onProgress call.
            holder.progressBarOne.setIndeterminate(false);
            holder.progressBarOne.setProgress(0);
            holder.textViewProgressOne.setText("");
        }
        // The number is 1-based, so position 0 shows "1.".
        holder.txtSuraNum.setText(String.valueOf(position + 1) + ".");
        // The bundled font is applied only on API levels up to HONEYCOMB_MR2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface ttf = Typeface.createFromAsset(context.getAssets(), "fonts/me_quran_volt_newmet.ttf");
            holder.txtSuraName.setTypeface(ttf);
        }
        // getColorCode receives the position and the total count, and must return a string
        // Color.parseColor accepts; otherwise parseColor throws IllegalArgumentException.
        holder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position, surahListArabic.size())));

        // A new listener is attached on every bind and reads holder.downloadIdOne when clicked, so
        // it acts on whatever download the row holds at that moment.
        holder.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A running download is only paused here; the onPause callback then changes the
                // label to "Resume".
                if (Status.RUNNING == PRDownloader.getStatus(holder.downloadIdOne)) {
                    PRDownloader.pause(holder.downloadIdOne);
                    return;
                }

                // The button stays disabled until onStartOrResume enables it again (or until
                // onError), so taps during that gap cannot start a second request.
                holder.buttonOne.setEnabled(false);
                holder.progressBarOne.setIndeterminate(true);
                holder.progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

                // A paused download is resumed under the same id instead of being started again.
                if (Status.PAUSED == PRDownloader.getStatus(holder.downloadIdOne)) {
                    PRDownloader.resume(holder.downloadIdOne);
                    return;
                }

                downloadFiles(holder, linkListArrayList.get(position), context);
            }
        });

        holder.buttonCancelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling fires onCancel, which removes the saved id and resets this row.
                PRDownloader.cancel(holder.downloadIdOne);
            }
        });

        // A fixed Arabic prefix and a space go before the item's Arabic name.
        holder.txtSuraName.setText("\u0633\u0648\u0631\u0629 " + surahListArabic.get(position));
        holder.txtTranslatedSuraName.setText("" + engSuraList.get(position));

        // Only myPosition gets the resume image; both other branches set toplay.
        if (position == myPosition) {
            holder.play.setImageResource(R.drawable.resume);
        } else if (Downloaded_FileName.equals(linkListArrayList.get(position))) {
            holder.play.setImageResource(R.drawable.toplay);
        } else {
            holder.play.setImageResource(R.drawable.toplay);
        }

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the download icon is passed on as an item click with this row's
                // position and id 0, so the ListView's OnItemClickListener handles it the same way
                // as a tap on the row.
                try {
                    ((ListView) parent).performItemClick(v, position, 0);
                } catch (Exception e) {
                }
            }
        });

        // A tap anywhere on the row reaches the same item click as the download icon.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        try {
            String folderName = context.getString(R.string.folder_name);
            String downloadPathName = linkListArrayList.get(position).replaceAll("[htt://+/,.]", "");
            File downloadedFile = new File(Environment.getExternalStorageDirectory() + "/" + folderName, downloadPathName);
            // A downloaded file gives a black-tinted downloaded icon; otherwise the download icon
            // is tinted white.
            if (downloadedFile.exists()) {
                holder.download.setImageResource(R.drawable.downloaded);
                holder.download.setColorFilter(ContextCompat.getColor(context, R.color.black));
            } else {
                holder.download.setImageResource(R.drawable.download);
                holder.download.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        } catch (Exception e) {
        }


        return convertView;
    }


    /**
     * Besides the row's views, the holder carries the download id and the position it currently
     * shows, and the download callbacks compare that position before touching the views.
     */
    private class ViewHolder {
        Button buttonOne;
        Button buttonCancelOne;
        TextView textViewProgressOne;
        ProgressBar progressBarOne;
        /**
         * This is 0 when the row has no download; the cancel and error callbacks set it back to 0.
         */
        int downloadIdOne;
        int position = -1;

        TextView txtSuraName;
        TextView txtSuraNum;
        TextView txtTranslatedSuraName;
        ImageView play;
        ImageView download;
        RelativeLayout ly_bg;
    }

    /**
     * Starts a PRDownloader request for SuraURL and stores its id in the holder and under the
     * row's position, so the row's buttons can pause, resume or cancel it. The listener callbacks
     * update the holder's views while it still shows that position.
     */
    public void downloadFiles(final ViewHolder holder, String SuraURL, final Context context) {
        // The position is fixed when the request starts. Each callback compares it with
        // holder.position, so a holder reused for another item ignores this download's updates.
        final int position = holder.position;
        try {

            String folderName = context.getString(R.string.folder_name);
            String downloadPathName = SuraURL.replaceAll("[htt://+/,.]", "");
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
            // PRDownloader returns the id as soon as start is called. The listeners below run
            // later as the download moves through its states.
            holder.downloadIdOne = PRDownloader.download(SuraURL, dir.getAbsolutePath(), downloadPathName)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            if (holder.position != position) return;
                            holder.progressBarOne.setIndeterminate(false);
                            holder.buttonOne.setEnabled(true);
                            holder.buttonOne.setText("Pause");
                            holder.buttonCancelOne.setEnabled(true);
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            if (holder.position != position) return;
                            holder.buttonOne.setText("Resume");
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // The map entry is deleted before the position check, so it is cleared
                            // even when no row shows this item.
                            downloadIds.delete(position);
                            if (holder.position != position) return;
                            holder.buttonOne.setText("Start");
                            holder.buttonCancelOne.setEnabled(false);
                            holder.progressBarOne.setProgress(0);
                            holder.textViewProgressOne.setText("");
                            holder.downloadIdOne = 0;
                            holder.progressBarOne.setIndeterminate(false);
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            if (holder.position != position) return;
                            // The percentage is current bytes times 100, divided by total bytes;
                            // for example, 2500 of 10000 bytes gives 25.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            holder.progressBarOne.setProgress((int) progressPercent);
                            holder.textViewProgressOne.setText(UtilsAnees.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            holder.progressBarOne.setIndeterminate(false);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Completion is recorded before the position check, so a row that
                            // later shows this item is rebuilt as "Completed".
                            completed.put(position, true);
                            if (holder.position != position) return;
                            // Both buttons stay disabled while the row shows this item.
                            holder.buttonOne.setEnabled(false);
                            holder.buttonCancelOne.setEnabled(false);
                            holder.buttonOne.setText("Completed");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // The id is removed and the toast shown whatever the row now displays;
                            // only the view reset depends on the position check.
                            downloadIds.delete(position);
                            Toast.makeText(context, "some_error_occurred 1", Toast.LENGTH_SHORT).show();
                            if (holder.position != position) return;
                            holder.buttonOne.setText("Start");
                            holder.textViewProgressOne.setText("");
                            holder.progressBarOne.setProgress(0);
                            holder.downloadIdOne = 0;
                            holder.buttonCancelOne.setEnabled(false);
                            holder.progressBarOne.setIndeterminate(false);
                            // The button is enabled again so the user can restart the download.
                            holder.buttonOne.setEnabled(true);
                        }
                    });
            // The id is saved under the captured position so that getView can restore it when a
            // recycled row shows this item again.
            downloadIds.put(position, holder.downloadIdOne);
        } catch (Exception e) {
        }

    }
}
