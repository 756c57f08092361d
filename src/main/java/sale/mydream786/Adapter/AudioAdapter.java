/*
 * Binds a playlist of JcAudio entries to RecyclerView rows, reading each title from the parallel
 * titles list and each progress bar from progressMap. updateProgress stores a played fraction for
 * one audio and asks for that row to be rebound, and onBindViewHolder turns the stored fraction
 * into a percentage. Row and delete taps go to the listener given to setOnItemClickListener, while
 * download taps go straight to the hosting AudioPlayerActivity with the audio's path.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.mydream786.ringtones.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sale.mydream786.ringtones.AudioPlayerActivity;

/**
 * One row per playlist entry: its title, how much of it has played, a download and a delete
 * control. The titles are read at the same positions as the playlist.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    private final List<JcAudio> jcAudioList;
    /**
     * Must hold at least as many entries as jcAudioList, because getItemCount counts the playlist
     * and onBindViewHolder reads titles.get(position).
     */
    private final ArrayList<String> titles;
    private final Context context;
    /**
     * Last reported fraction for each audio; an audio with no entry here shows 0.
     */
    private final Map<JcAudio, Float> progressMap = new HashMap<>();
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList, ArrayList<String> titles, Context context, int myPosition) {
        this.jcAudioList = jcAudioList;
        this.titles = titles;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        Float played = progressMap.get(jcAudioList.get(position));
        // A fraction of 0.35 becomes 35 on the bar, and the int cast truncates, so 0.999 shows 99.
        holder.progress.setProgress(played == null ? 0 : (int) (played * 100));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    /**
     * Shows the fraction of audio played, from 0 to 1, in that audio's row.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        // indexOf matches the first equal entry; an audio absent from the playlist is ignored,
        // with no progress stored and no rebind.
        int position = jcAudioList.indexOf(jcAudio);
        if (position >= 0) {
            progressMap.put(jcAudio, progress);
            notifyItemChanged(position);
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ProgressBar progress;

        AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.audio_title);
            progress = itemView.findViewById(R.id.song_progress);
            Button download = itemView.findViewById(R.id.btn_download);
            Button delete = itemView.findViewById(R.id.btn_delete);
            itemView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(getAdapterPosition());
            });
            delete.setOnClickListener(v -> {
                if (listener != null) listener.onSongItemDeleteClicked(getAdapterPosition());
            });
            download.setOnClickListener(v -> {
                // getAdapterPosition is negative while the row has no bound position, so the
                // download is skipped then; it also runs only when the adapter's context is an
                // AudioPlayerActivity.
                int position = getAdapterPosition();
                if (position >= 0 && context instanceof AudioPlayerActivity) {
                    ((AudioPlayerActivity) context).downloadFiles(jcAudioList.get(position).getPath(), position);
                }
            });
        }
    }
}
