/*
 * Shows a category's ringtones with an in-page player. The rows come first from a list saved in
 * preferences and are built again when the network answer arrives. titlesArrayList, urlsList and
 * downloadIdModelsArray are kept in step by index. checkIfFilePresent adds a JcAudio to jcAudios
 * for each title, using a local file in the shared folder when one exists and the URL otherwise.
 * The player's playlist and the adapter are set up from jcAudios each time the lists are rebuilt,
 * and downloadFiles swaps a finished download's entry in jcAudios for its local copy.
 */
package sale.mydream786.ringtones;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.volley.VolleyError;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mydream786.ringtones.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sale.mydream786.Adapter.AudioAdapter;
import sale.mydream786.Model.DownloadIdModel;
import sale.mydream786.Model.NaatListResponse.NaatListResponse;
import sale.mydream786.Model.NaatListResponse.RashidFunction;
import sale.mydream786.apis.SharepeepApi;
import sale.mydream786.interfaces.VolleyResponse;

/**
 * Registers itself with the player for bad paths and for playback events; only time changes,
 * errors and path errors do visible work here.
 */
public class AudioPlayerActivity extends ParentActivity implements
		OnInvalidPathListener, JcPlayerManagerListener {

	private final static String TAG = AudioPlayerActivity.class.getSimpleName();
	private RecyclerView recyclerView;
	private JcPlayerView player;
	private AudioAdapter audioAdapter;
	FirebaseStorage storage;
	/**
	 * Ringtone names; entry i here, in urlsList and in downloadIdModelsArray all refer to the same
	 * item.
	 */
	ArrayList<String> titlesArrayList = new ArrayList<>();
	ArrayList<RashidFunction> naatDetailArrayList = new ArrayList<>();
	/**
	 * One record per title, holding that item's downloader id once downloadFiles has started it;
	 * the dialog buttons look the id up by position.
	 */
	ArrayList<DownloadIdModel> downloadIdModelsArray = new ArrayList<>();
	/**
	 * Last downloader id read or issued, shared by every download dialog, so each click handler
	 * reloads it from downloadIdModelsArray before use.
	 */
	int downloadIdOne;
	/**
	 * Audio sources handed to the player; replaced by a new list on each load.
	 */
	ArrayList<JcAudio> jcAudios = new ArrayList<>();
	int myposition = 115;
	/**
	 * Download URLs, parallel to titlesArrayList.
	 */
	ArrayList<String> urlsList = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Puts the layout inside the parent screen's content_frame; if that throws, the layout
		// becomes the whole content view instead.
		try {
			if (isTablet(this)) {

				ViewGroup viewGroup = findViewById(R.id.content_frame);
				getLayoutInflater().inflate(R.layout.activity_play_audios, viewGroup, true);

			} else {
				ViewGroup viewGroup = findViewById(R.id.content_frame);
				getLayoutInflater().inflate(R.layout.activity_play_audios, viewGroup, true);

			}

		} catch (Exception e) {
			setContentView(R.layout.activity_play_audios);

		}
		recyclerView = findViewById(R.id.recyclerView);
		player = findViewById(R.id.jcplayer);
		storage = FirebaseStorage.getInstance();


		/**
		 * Get category data from previous activity
		 */
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// Either extra may be missing; a null or empty api_url skips all loading and leaves
			// the list empty.
			String api_url = extras.getString("api_url");
			String category = extras.getString("category");

			mTitle.setText(category);
			if (api_url != null && !api_url.isEmpty()) {

				Gson gson = new Gson();

				// Spaces become %20 so the preferences key matches the one getCategoryList writes
				// for the same URL.
				String api = api_url.replaceAll(" ", "%20");

				// Reads the list that getCategoryList saved as JSON under "category_" + api, so
				// rows can be built before the network answers. getCategoryList runs
				// asynchronously, so the loop below sees only these saved entries.
				String savedList = retrivePreferencesValues("category_" + api);
				if (savedList != null && !savedList.isEmpty()) {

					// The saved text is the raw network answer, so it parses with the same model
					// as a fresh response.
					NaatListResponse naatListResponse = gson.fromJson(savedList, NaatListResponse.class);

					naatDetailArrayList.addAll(naatListResponse.getRashidFunction());

					if (naatDetailArrayList != null && naatDetailArrayList.size() > 0) {
						for (int k = 0; k < naatDetailArrayList.size(); k++) {
							urlsList.add(naatDetailArrayList.get(k).getRingtonesUrl());
							titlesArrayList.add(naatDetailArrayList.get(k).getRingtoneName());
						}
						mTitle.setText(category);
					}
				}
				getCategoryList(api);

			}
		}
		// A fresh list, so the player gets only the entries built in the loop below.
		jcAudios = new ArrayList<>();

		/**
		 * Inject Audios Locally or Remotely
		 */
		for (int i = 0; i < titlesArrayList.size(); i++) {
			// A record for every title keeps downloadIdModelsArray aligned with titlesArrayList,
			// which downloadFiles relies on when it indexes by pos.
			DownloadIdModel downloadIdModel = new DownloadIdModel();
			downloadIdModel.setSurahName(titlesArrayList.get(i));
			downloadIdModelsArray.add(downloadIdModel);
			String title = titlesArrayList.get(i);
			// A title past the end of urlsList gets a record but no audio.
			if (urlsList != null && i < urlsList.size()) {
				String url = urlsList.get(i);
				checkIfFilePresent("" + title, url);
			}
		}
		// With no saved list this is empty, and the screen stays blank until the answer to
		// getCategoryList sets up the player and adapter.
		if (jcAudios != null && jcAudios.size() > 0) {
			player.initPlaylist(jcAudios, this);
			adapterSetup();
		}
	}


	@Override
	protected void onStop() {
		super.onStop();

		// Hands playback to the player's notification when the screen leaves view, as onPause also
		// does.
		player.createNotification();
	}

	protected void adapterSetup() {
		// The adapter gets the player's playlist, so row positions line up with the playlist
		// positions the click handler below uses.
		audioAdapter = new AudioAdapter(player.getMyPlaylist(), titlesArrayList, this, myposition);
		/**
		 * Adapter Click Events
		 */
		audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// A negative position is ignored; otherwise the playlist entry at that index is
				// played.
				if (position >= 0) {
					JcAudio audio = player.getMyPlaylist().get(position);
					player.playAudio(audio);
				}
			}

			@Override
			public void onSongItemDeleteClicked(int position) {
				// Deleting only shows a message; the row and its audio stay.
				Toast.makeText(AudioPlayerActivity.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// Change animations are turned off right after this, so a row reported as changed redraws
		// in place without the default cross-fade.
		recyclerView.setAdapter(audioAdapter);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		player.createNotification();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.kill();
	}

	@Override
	public void onPathError(JcAudio jcAudio) {
		Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();

	}

	@Override
	public void onPreparedAudio(JcStatus jcStatus) {
	}

	@Override
	public void onCompletedAudio() {
	}

	@Override
	public void onPaused(JcStatus jcStatus) {
	}

	@Override
	public void onContinueAudio(JcStatus jcStatus) {
	}

	@Override
	public void onPlaying(final JcStatus jcStatus) {
	}

	@Override
	public void onTimeChanged(JcStatus jcStatus) {
		updateProgress(jcStatus);
	}

	@Override
	public void onStopped(JcStatus jcstatus) {
	}

	@Override
	public void onJcpError(Throwable throwable) {
		Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Updates jcview progress micro timers
	 *
	 * @param jcStatus Item JcStatus from JcAudio in progress
	 */
	private void updateProgress(final JcStatus jcStatus) {
		Log.d(TAG, "Song duration = " + jcStatus.getDuration() + "\n song position = " + jcStatus.getCurrentPosition());

		// Posts the adapter update to the UI thread, where views and adapters must be changed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Fraction played, from 0 to 1, equal to position/duration; e.g. duration 200000
				// and position 50000 give 1 - 150000/200000 = 0.25.
				float length = 1 - ((float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) / jcStatus.getDuration());
				audioAdapter.updateProgress(jcStatus.getJcAudio(), length);
			}
		});
	}

	private void removeItem(int position) {
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
		// The removal sits between turning change animations on and back off, so they end up off,
		// as adapterSetup leaves them.
		player.removeAudio(player.getMyPlaylist().get(position));
		audioAdapter.notifyItemRemoved(position);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
	}

	/**
	 * pos must be a valid index into downloadIdModelsArray, titlesArrayList and jcAudios, since
	 * all three are read or written at that index during and after the download.
	 */
	public void downloadFiles(String url, int pos) {

		Dexter.withActivity(this)
				.withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.withListener(new MultiplePermissionsListener() {
					@Override
					public void onPermissionsChecked(MultiplePermissionsReport report) {
						// Nothing is downloaded unless both storage permissions are granted.
						if (report.areAllPermissionsGranted()) {
							try {
								String folderName = getString(R.string.folder_name);
								// Strips every 'h', 't', ':', '/', '+', ',' and '.' from the URL,
								// so "x-a.mp3" becomes "x-amp3"; checkIfFilePresent uses the same
								// rule to find the file later.
								String fileName = url.replaceAll("[htt://+/,.]", "");


								String dirPath = new File(Environment
										.getExternalStorageDirectory() + "/" + folderName).getAbsolutePath();
								/**
								 * Set Progress dialog
								 */
								final ProgressDialog mProgressDialog = new ProgressDialog(AudioPlayerActivity.this);
								mProgressDialog.setTitle(getString(R.string.download_message));
								mProgressDialog.setMessage(getString(R.string.wait));
								mProgressDialog.setIndeterminate(false);
								// The bar runs from 0 to 100, matching the percent worked out in
								// onProgress.
								mProgressDialog.setMax(100);
								mProgressDialog.setProgressStyle(
										ProgressDialog.STYLE_HORIZONTAL);
								mProgressDialog.setProgress(0);
								// Back presses don't close it, so only its buttons or the
								// download's end dismiss it.
								mProgressDialog.setCancelable(false);
								final DialogInterface.OnClickListener pauseOrResume = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Reloads this item's id, since downloadIdOne may hold
										// another dialog's download by now.
										downloadIdOne = downloadIdModelsArray.get(pos).getDownloadId();
										// A running download is paused and the button offers
										// Resume; a paused one is resumed and the button offers
										// Pause; in any other state nothing happens.
										if (Status.RUNNING == PRDownloader.getStatus(downloadIdOne)) {
											PRDownloader.pause(downloadIdOne);
											if (mProgressDialog != null && mProgressDialog.isShowing()) {
												mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Resume");
											}
										} else if (Status.PAUSED == PRDownloader.getStatus(downloadIdOne)) {
											PRDownloader.resume(downloadIdOne);
											if (mProgressDialog != null && mProgressDialog.isShowing()) {
												mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Pause");
											}
										}

									}
								};
								mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Resume", pauseOrResume);
								mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										downloadIdOne = downloadIdModelsArray.get(pos).getDownloadId();
										if (mProgressDialog != null && mProgressDialog.isShowing()) {
											mProgressDialog.dismiss();
										}
										// Dismisses the dialog, then cancels this item's download
										// by its stored id.
										PRDownloader.cancel(downloadIdOne);
									}
								});
								mProgressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Background", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Background only hides the dialog; the download keeps
										// going and its completion still updates jcAudios.
										downloadIdOne = downloadIdModelsArray.get(pos).getDownloadId();
										if (mProgressDialog != null && mProgressDialog.isShowing()) {
											mProgressDialog.dismiss();
										}
									}
								});
								// Shown first, because the dialog's buttons exist only after show.
								mProgressDialog.show();
								// A dialog button closes its dialog after the click. Pause/Resume calls
								// its listener directly instead, so the dialog stays for the next tap.
								mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
										v -> pauseOrResume.onClick(mProgressDialog, DialogInterface.BUTTON_POSITIVE));
								// The returned id is saved into this item's record once start
								// returns, which is where the buttons look it up.
								downloadIdOne = PRDownloader.download(url, dirPath, fileName)
										.build()
										.setOnStartOrResumeListener(new OnStartOrResumeListener() {
											@Override
											public void onStartOrResume() {

											}
										})
										.setOnPauseListener(new OnPauseListener() {
											@Override
											public void onPause() {

											}
										})
										.setOnCancelListener(new OnCancelListener() {
											@Override
											public void onCancel() {

											}
										})
										.setOnProgressListener(new OnProgressListener() {
											@Override
											public void onProgress(Progress progress) {
												// Percent of bytes received; e.g. 512 of 2048 bytes
												// gives 512*100/2048 = 25, and multiplying before
												// dividing keeps the integer result exact to the
												// percent.
												long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
												mProgressDialog.setProgress((int) progressPercent);
											}
										})
										.start(new OnDownloadListener() {
											@Override

											public void onDownloadComplete() {
												// The same path checkIfFilePresent checks, so the
												// next load plays this file.
												String playUrl = dirPath + "/" + fileName;

												/**
												 * Audio Complete Detail Used in Player
												 */

												if (mProgressDialog != null && mProgressDialog.isShowing()) {
													mProgressDialog.dismiss();
												}

												JcAudio jcAudio = JcAudio.createFromFilePath(titlesArrayList.get(pos), playUrl);
												// Replaces the streaming entry at pos with the local
												// file; set keeps the index, so the parallel lists
												// stay aligned.
												jcAudios.set(pos, jcAudio);
											}

											@Override
											public void onError(com.downloader.Error error) {
												if (mProgressDialog != null && mProgressDialog.isShowing()) {
													mProgressDialog.dismiss();
												}
												Toast.makeText(AudioPlayerActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
											}
										});
								downloadIdModelsArray.get(pos).setDownloadId(downloadIdOne);
							} catch (Exception ex) {
							}
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
						// Goes on to ask for the permissions without showing an explanation first.
						token.continuePermissionRequest();
					}
				}).check();
	}

	/**
	 * Adds one entry to jcAudios: the local file when dirPath/fileName exists, otherwise a stream
	 * from url. The name rule must match downloadFiles or saved files won't be found. If any step
	 * throws, nothing is added for this title.
	 */
	public void checkIfFilePresent(String title, String url) {
		try {
			String folderName = getString(R.string.folder_name);
			String fileName = url.replaceAll("[htt://+/,.]", "");
			String dirPath = new File(Environment
					.getExternalStorageDirectory() + "/" + folderName).getAbsolutePath();
			/**
			 * Check if Previously downloaded in sdcard
			 * */
			File file = new File(dirPath + "/" + fileName);
			if (file.exists()) {
				JcAudio audio = JcAudio.createFromFilePath(title, dirPath + "/" + fileName);
				jcAudios.add(audio);
			} else {
				JcAudio audio = JcAudio.createFromURL(title, url);
				jcAudios.add(audio);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Fetches the list and saves the raw response under "category_" plus the %20-encoded URL. It
	 * then replaces the titles and URLs with the answer's, rebuilds jcAudios from every title, and
	 * sets up the playlist and adapter again. On a network error nothing changes, so any saved
	 * list stays on screen.
	 */
	public void getCategoryList(final String category) {
		// Encoding again has no effect on a URL already encoded in onCreate, so the key below
		// matches the one onCreate reads.
		String cat = category.replaceAll(" ", "%20");
		SharepeepApi.getNaatsList(AudioPlayerActivity.this, cat, new VolleyResponse() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				// Saved before parsing, so any answer, even one with an empty list, replaces the
				// saved copy.
				setSharedPreferences("category_" + cat, response);
				naatDetailArrayList = new ArrayList<>();
				NaatListResponse naatListResponse = gson.fromJson(response, NaatListResponse.class);

				naatDetailArrayList.addAll(naatListResponse.getRashidFunction());
				// An empty list leaves the current titles, URLs, records and rows untouched.
				if (naatDetailArrayList != null && naatDetailArrayList.size() > 0) {
					urlsList.clear();
					titlesArrayList.clear();
					// Cleared together with the other two lists, so the loops below refill all
					// three in step.
					downloadIdModelsArray.clear();
					for (int k = 0; k < naatDetailArrayList.size(); k++) {
						urlsList.add(naatDetailArrayList.get(k).getRingtonesUrl());
						titlesArrayList.add(naatDetailArrayList.get(k).getRingtoneName());
					}
					jcAudios = new ArrayList<>();

					/**
					 * Inject Audios Locally or Remotely
					 */
					for (int i = 0; i < titlesArrayList.size(); i++) {
						DownloadIdModel downloadIdModel = new DownloadIdModel();
						downloadIdModel.setSurahName(titlesArrayList.get(i));
						downloadIdModelsArray.add(downloadIdModel);
						String title = titlesArrayList.get(i);
						if (urlsList != null && i < urlsList.size()) {
							String url = urlsList.get(i);
							checkIfFilePresent("" + title, url);
						}
					}
					if (jcAudios != null && jcAudios.size() > 0) {
						// Sets the player up again with the new entries and builds a new adapter
						// over its playlist.
						player.initPlaylist(jcAudios, AudioPlayerActivity.this);
						adapterSetup();
					}
				}

			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

}
