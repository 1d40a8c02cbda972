/*
 * Wraps one of three backing sources behind the DocumentFile API, picked by mode: a single content
 * Uri (0), a document Uri (1) or a path inside the app's assets (2). source holds an application
 * Context or an AssetManager, and location holds a Uri or a String path; each method switches on
 * mode and casts both fields to match, so mode and constructor must agree. The two Uri modes read
 * metadata by querying provider columns through DocumentQueries, while asset mode probes with
 * AssetManager.list and open. Child lookup and listing work only in asset mode; the Uri modes
 * return null.
 */
package app.documents;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.common.CoroutineHelper;
import app.util2.DocumentQueries;
import app.util2.DocumentUtils;
import app.util2.StreamUtils;

public final class UniversalDocumentFile extends DocumentFile {
    /**
     * Application Context in modes 0 and 1, AssetManager in mode 2; each method casts it by mode.
     */
    public final Object source;
    /**
     * Uri in modes 0 and 1, asset path String in mode 2; typed Comparable because both types
     * implement it.
     */
    public final Comparable location;
    // 0: single content Uri, 1: document Uri, 2: asset path
    public final int mode;

    /**
     * Pass mode 0 or 1 here: other values reach the default branches, most of which cast source to
     * AssetManager and location to String and would throw ClassCastException.
     */
    public UniversalDocumentFile(Context context, Uri uri, int mode) {
        this.mode = mode;
        // Keeps the application context so the object holds no reference to a shorter-lived
        // context such as an Activity.
        this.source = context.getApplicationContext();
        this.location = uri;
    }

    public UniversalDocumentFile(AssetManager assets, String path) {
        this.mode = 2;
        this.source = assets;
        this.location = path;
    }

    @Override
    public boolean canRead() {
        boolean z=true;
        switch(mode) {
            case 0:
            return isFile();
            case 1:
            Context context = (Context) source;
            Uri uri = (Uri) location;
            // Flag 1 is the read-grant flag and 0 means granted; with the grant, readability still
            // needs a non-empty mime_type, which means the provider returned a row for the
            // document.
            if (context.checkCallingOrSelfUriPermission(uri, 1) != 0) z=false;
            else z=!TextUtils.isEmpty(DocumentQueries.queryString(context, uri, "mime_type"));
            return z;
            default:
                return isFile();
        }
    }

    @Override
    public boolean canWrite() {
        switch(mode) {
            case 0:
            OutputStream os;
            try {
                // Probes writability by really opening a stream, in append mode so the probe does
                // not truncate existing content; any IOException means not writable.
                os = openOutputStreamMode(true);
            } catch (IOException ignored) {
                return false;
            }
            StreamUtils.closeQuietly(os);
            return true;
            case 1:
            return DocumentUtils.canWriteDocument((Context) this.source, (Uri) this.location);
            default:
            return false;
        }
    }

    @Override
    public DocumentFile findDirectory(String name) {
        switch(mode) {
            case 0:
            return null;
            case 1:
            return null;
            default:
            // An asset child counts as a directory only when its listing is non-empty.
            DocumentFile child = findChild(name);
            return child != null && child.isDirectory() ? child : null;
        }
    }

    @Override
    public DocumentFile findFile(String str) {
        switch(mode) {
            case 0:
            return null;
            case 1:
            return null;
            default:
            DocumentFile child = findChild(str);
            return child != null && child.isFile() ? child : null;
        }
    }

    @Override
    public boolean delete() {
        switch(mode) {
            case 0:
            return false;
            case 1:
            Context context = (Context)source;
            Uri uri = (Uri)location;
            boolean z = false;
            try {
                // Any exception from the provider, such as an unsupported delete, ends in false
                // instead of propagating.
                if (DocumentsContract.deleteDocument(context.getContentResolver(), uri)) z = true;
            } catch (Exception e) {
                Log.e("d", "Failed to renameTo", e);
            }
            return z;
            default:
            return false;
        }
    }

    @Override
    public boolean exists() {
        switch(mode) {
            case 0:
            return isFile();
            case 1:
            return DocumentUtils.documentExists((Context) this.source, (Uri) this.location);
            default:
            // Assets have no existence query, so a path exists if it lists entries or opens as a
            // stream.
            return isDirectory() || isFile();
        }
    }

    @Override
    public DocumentFile findChild(String str) {
        switch(mode) {
            case 0:
            return null;
            case 1:
            return null;
            default:
            String path = (String) this.location;
            AssetManager assets = (AssetManager)source;
            // An empty or null name matches nothing and skips the listing.
            if (TextUtils.isEmpty(str)) return null;
            try {
                String[] list = assets.list(path);
                if (list != null && list.length != 0) {
                    for (String str2 : list) {
                        // Names must match an entry of this path's listing exactly, case included.
                        if (str.equals(str2)) {
                            return new UniversalDocumentFile(assets, CoroutineHelper.concat(path, str));
                        }
                    }
                }
            } catch (IOException ignored) {}
            return null;
        }
    }

    @Override
    public String getFilePath() {
        switch(mode) {
            case 0:
            // Reads the "_data" column; the result is null when the provider has no such value.
            return DocumentQueries.queryString((Context) this.source, (Uri) this.location, "_data");
            case 1:
            return DocumentUtils.getPathFromUri((Context) this.source, (Uri) this.location);
            default:
            return null;
        }
    }

    @Override
    public String getName() {
        Comparable location1 = this.location;
        Object obj = this.source;
        switch(mode) {
            case 0:
            return DocumentQueries.queryString((Context) obj, (Uri) location1, "_display_name");
            case 1:
            return DocumentQueries.queryString((Context) obj, (Uri) location1, "_display_name");
            default:
            String str = (String) location1;
            // 47 is '/': "fonts/a.ttf" gives "a.ttf", while "readme" (no slash) or "fonts/" (slash
            // last) is returned unchanged.
            int lastIndexOf = str.lastIndexOf(47);
            if (lastIndexOf < 0 || lastIndexOf >= str.length() - 1) return str;
            return str.substring(lastIndexOf + 1);
        }
    }

    @Override
    public Uri getUri() {
        switch(mode) {
            case 0:
            return (Uri)location;
            case 1:
            return (Uri) this.location;
            default:
            return new Uri.Builder().scheme("file").authority("").path("android_asset/" + this.location).build();
        }
    }

    @Override
    public boolean isDirectory() {
        switch(mode) {
            case 0:
            return false;
            case 1:
            // Compares against the document contract's directory MIME type; a missing row gives
            // null and so false.
            return "vnd.android.document/directory".equals(DocumentQueries.queryString((Context) this.source, (Uri) this.location, "mime_type"));
            default:
            String[] list3;
            try {
                list3 = ((AssetManager)source).list((String) this.location);
            } catch (IOException ignored) {
                list3 = null;
            }
            // Only a non-empty listing counts, so an empty asset directory and a plain file both
            // give false.
            return list3 != null && list3.length > 0;
        }
    }

    @Override
    public boolean isFile() {
        boolean z=false;
        switch(mode) {
            case 0:
            // Mode 0 has no type column to check, so a file is anything whose input stream opens.
            try {
                InputStream is = openInputStream();
                StreamUtils.closeQuietly(is);
            } catch (IOException ignored) {
                break;
            }
            z=true;
            break;

            case 1:
            String mime = DocumentQueries.queryString((Context) this.source, (Uri) this.location, "mime_type");
            // A file in mode 1 needs a mime type that is present and is not the directory type.
            z = !TextUtils.isEmpty(mime) && !"vnd.android.document/directory".equals(mime);
            break;

            default:
            try {
                InputStream is = openInputStream();
                StreamUtils.closeQuietly(is);
            } catch (IOException ignored) {
                break;
            }
            z=true;
        }
        
        return z;
    }

    @Override
    public long lastModified() {
        switch(mode) {
            case 0:
            // Mode 0 reads the "date_modified" column and mode 1 "last_modified"; -1 is the
            // fallback when the value is unavailable, and assets always give -1.
            return DocumentQueries.queryLong((Context) this.source, (Uri) this.location, "date_modified", -1);
            case 1:
            return DocumentQueries.queryLong((Context) this.source, (Uri) location, "last_modified", -1);
            default:
            return -1;
        }
    }

    @Override
    public long length() {
        switch(mode) {
            case 0:
            // -1 marks an unknown size; asset mode never reports one.
            return DocumentQueries.queryLong((Context) this.source, (Uri) this.location, "_size", -1);
            case 1:
            return DocumentQueries.queryLong((Context) this.source, (Uri) this.location, "_size", -1);
            default:
            return -1;
        }
    }

    @Override
    public DocumentFile[] listFiles() {
        switch(mode) {
            case 0:
            return null;
            case 1:
            return null;
            default:
            String str = (String) this.location;
            AssetManager assets = (AssetManager)source;
            try {
                String[] list = assets.list(str);
                // Returns null rather than an empty array, so a file, an empty directory and a
                // failed listing look alike to callers.
                if (list == null || list.length == 0) return null;
                int length1 = list.length;
                DocumentFile[] fileArr = new DocumentFile[length1];
                for (int i = 0; i < length1; i++) {
                    fileArr[i] = new UniversalDocumentFile(assets, CoroutineHelper.concat(str, list[i]));
                }
                return fileArr;
            } catch (IOException ignored) {
                return null;
            }
        }
    }

    @Override
    public InputStream openInputStream() throws IOException {
        InputStream openInputStream;
        switch(mode) {
            case 0:
            try {
                // Wraps any resolver exception, dropping its cause, and treats a null stream as a
                // failure too, so callers get either a usable stream or an IOException.
                openInputStream = ((Context) this.source).getContentResolver().openInputStream((Uri) this.location);
            } catch (Exception e) {
                throw new IOException("Can't open InputStream");
            }
            if (openInputStream == null) throw new IOException("Can't open InputStream");
            return openInputStream;
            case 1:
            try {
                openInputStream = ((Context) this.source).getContentResolver().openInputStream((Uri) this.location);
            } catch (Exception e) {
                throw new IOException("Can't open InputStream");
            }
            if (openInputStream == null) throw new IOException("Can't open InputStream");
            return openInputStream;
            default:
            // AssetManager.open throws IOException for a missing path or a directory.
            return ((AssetManager)source).open((String) this.location);
        }
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        OutputStream outputStream2;
        switch(mode) {
            case 0:
            // Mode "w" opens for writing from the start of the document.
            return DocumentOutput.open((Context) this.source, (Uri) this.location, "w");
            case 1:
            try {
                outputStream2 = ((Context) this.source).getContentResolver().openOutputStream((Uri) this.location);
            } catch (Exception e2) {
                throw new IOException("Can't open OutputStream");
            }
            if (outputStream2 == null) throw new IOException("Can't open OutputStream");
            return outputStream2;
            default:
            // Assets are read-only, so both output methods always throw in this mode.
            throw new IOException("Not support OutputStream for asset file.");
        }
    }

    @Override
    public OutputStream openOutputStreamMode(boolean append) throws IOException {
        OutputStream outputStream2;
        switch(mode) {
            case 0:
            // "wa" opens for appending, while "w" writes from the start.
            return DocumentOutput.open((Context)source, (Uri)this.location, append ? "wa" : "w");
            case 1:
            try {
                outputStream2 = ((Context) this.source).getContentResolver().openOutputStream((Uri) this.location, append ? "wa" : "w");
            } catch (Exception e2) {
                throw new IOException("Can't open OutputStream");
            }
            if (outputStream2 == null) throw new IOException("Can't open OutputStream");
            return outputStream2;
            default:
            throw new IOException("Not support OutputStream for asset file.");
        }
    }

    @Override
    public boolean canRenameTo(String str) {
        switch(mode) {
            case 0:
            return false;
            case 1:
            default:
            return false;
        }
    }
}
