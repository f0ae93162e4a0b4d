/*
 * Downloads one icon from the server and stores it under the app's files directory at the same
 * relative path, then records the icon in the database. The URL is the configured icon base plus
 * the icon's server path, and the download is streamed straight to disk. Status moves from IDLE to
 * RUNNING to FINISHED under the object lock, so other threads polling getStatus see a consistent
 * value.
 */
package com.sellarel.jlimomapprototype.utils.loader.impl;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.loader.Batch;
import com.sellarel.jlimomapprototype.utils.loader.BatchResult;
import com.sellarel.jlimomapprototype.utils.loader.BatchStatus;
import com.sellarel.ws.obj.Ws_Icon;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class LoadIconBatch implements Batch {

    private final String TAG = LoadIconBatch.class.getCanonicalName();

    // completion status of batch
    private BatchStatus mStatus = BatchStatus.IDLE;

    // result of batch
    private LoadIconResult mResult;

    // context used for the files directory and the database
    private Context mContext;

    private Ws_Icon icon;

    public LoadIconBatch(Context context, Ws_Icon icon) {
        this.icon = icon;
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public void process() {
        synchronized (this) {
            mStatus = BatchStatus.RUNNING;
        }
        try {
            // For example, a server path of "x/a.png" is fetched from the icon base plus
            // "/x/a.png".
            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(Config.getIconUrlPath() + "/" + icon.getServerPath()).openConnection());
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream in = urlConnection.getInputStream();

            //create folders if not exist
            File folderIcon = new File(mContext.getFilesDir(), Config.getStorageIconPath());
            // mkdir creates a single level, so the icon folder must exist before its comp_icons
            // subfolder. The result is not checked, so a failure shows up only when the output
            // file is opened.
            if (!folderIcon.exists()) {
                folderIcon.mkdir();
            }
            File folderIconComp = new File(mContext.getFilesDir(), Config.getStorageIconPath() + "/comp_icons");
            if (!folderIconComp.exists()) {
                folderIconComp.mkdir();
            }

            File destFile = new File(mContext.getFilesDir(), Config.getStorageIconPath() + "/" + icon.getServerPath());
            // The trailing separator stops a sibling folder whose name merely starts with the icon
            // folder's name from passing. Canonical paths resolve "..", so a server path like
            // "../x.png" is rejected.
            String iconRoot = folderIcon.getCanonicalPath() + File.separator;
            if (!destFile.getCanonicalPath().startsWith(iconRoot)) {
                // The catch blocks below do not close the stream, so it is closed here before
                // throwing.
                in.close();
                throw new IOException("Icon path outside of icon folder: " + icon.getServerPath());
            }

            //if file already exists we will recreate it
            if (destFile.exists()) {
                destFile.delete();
            }

            FileOutputStream fos = new FileOutputStream(destFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos, 10240);

            byte[] buffer = new byte[1024 * 10];
            int totReaded =0;
            int readed = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((readed = in.read(buffer, 0, buffer.length)) >= 0) {
                bos.write(buffer, 0, readed);
                totReaded = totReaded + readed;
            }
            // Integer division logs whole kilobytes rounded down, so 5000 bytes logs as 4.
            Logger.print(TAG, "for file "+icon.getName()+" "+totReaded/1024+" was read");
            // The buffered stream is closed first so its last buffered bytes are flushed to the
            // file.
            bos.close();
            fos.close();
            in.close();
            // The database is updated only after the whole file is written, and any earlier
            // exception skips it.
            DbProvider dbProvider = new DbProvider(mContext);
            dbProvider.updateIconInfo(icon);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        synchronized (this) {
            mStatus = BatchStatus.FINISHED;
        }
    }

    @Override
    public synchronized BatchStatus getStatus() {
        return mStatus;
    }

    @Override
    public synchronized BatchResult getResult() {
        return mResult;
    }
}
