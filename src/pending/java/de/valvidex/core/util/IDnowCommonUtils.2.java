package de.valvidex.core.util;

import android.os.AsyncTask;
import android.util.Base64;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.ActivityHolder;
import app.core.Analytics;
import app.core.AppConfig2;

// The rest of IDnowCommonUtils: the QES document loader, which reads fields of another version of
// IDnowActivity (tag, loadedDocumentCount, loadingDialog, showScreen) and the AppConfig2 settings.
public class IDnowCommonUtils {

    public static class SigningDataLoader extends AsyncTask<String, Integer, String> {
        public String template;
        public String linkText;
        public String path, fileName;
        public LoaderCallback callback;

        public SigningDataLoader(String path, String fileName, String template, String linkText, LoaderCallback callback) {
            this.path = path;
            this.fileName = fileName;
            this.callback = callback;
            this.template = template;
            this.linkText = linkText;
        }

        @Override
        public String doInBackground(String... params) {
            String realPath = null;

            FileOutputStream fos = null;
            try {
                // The path field carries Base64-encoded file content rather than a location,
                // decoded with default flags.
                byte[] pdfAsBytes = Base64.decode(path, 0);
                File file = new File(IDnowOrchestrator.appContext.getFilesDir(), fileName);
                // Append is false, so an existing file of the same name is overwritten.
                fos = new FileOutputStream(file, false);
                fos.write(pdfAsBytes);
                fos.flush();
                fos.close();
                realPath = file.getAbsolutePath();
            } catch (IOException e) {
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // This is null when an IOException occurred, and onPostExecute then leaves the config
            // fields untouched.
            return realPath;
        }

        @Override
        public void onPostExecute(String path) {
            if (path != null) {
                // The file name decides which config field receives the result. Any other name
                // stores nothing but still counts as loaded.
                if (fileName.equals("qes_contract.pdf")) {
                    String realText = template.replace("$(signatureContract)", IDnowCommonUtils.buildLink(linkText, path));
                    AppConfig2.instance().qesContractPath = realText;
                } else if (fileName.equals("qes_my_data_doc.pdf")) {
                    String realText = template.replace("$(myData)", IDnowCommonUtils.buildLink(linkText, path));
                    AppConfig2.instance().qesMyDataPath = realText;
                } else if (fileName.equals("qes_sign_doc.pdf")) {
                    AppConfig2.instance().qesSignPath = path;
                }
            }
            // The callback must be an ActivityHolder, or this cast throws.
            ActivityHolder holder = (ActivityHolder) callback;
            IDnowActivity activity = holder.activity;
            String tag = activity.tag;
            // The count rises even when the write failed and path is null, so a failed document
            // still counts toward the two that QES_ONLY waits for.
            activity.loadedDocumentCount++;
            // In QES-only mode both documents must be loaded before moving on
            if (AppConfig2.instance().signingMode.equals("QES_ONLY")) {
                if (holder.activity.loadedDocumentCount >= 2) {
                    holder.activity.loadingDialog.dismiss();
                    Analytics.stopTrace("TS_Signing data loader");
                    holder.activity.showScreen(holder.activity.nextScreen);
                }
            } else {
                holder.activity.loadingDialog.dismiss();
                Analytics.stopTrace("TS_Signing data loader");
                holder.activity.showScreen(holder.activity.nextScreen);
            }
        }
    }

    public interface LoaderCallback {
    }

}
