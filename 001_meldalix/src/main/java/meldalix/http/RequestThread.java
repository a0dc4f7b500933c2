/*
 * Runs one HTTP POST on its own thread and reports the outcome to the request's RequestItem. Each
 * attempt arms a 30-second TimeoutTask, opens a connection either directly or through the gateway,
 * and sends the body. After a 301 or 302 it repeats the attempt with the Location URL. Between
 * phases it reads the shared state: 4, set by cancel, ends in abort; 3, set by the watchdog, ends
 * with no further callback, because timeout was already reported. A 200 reply is read in full,
 * inflated and delivered; other codes and I/O errors end in fail.
 */
package meldalix.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

import app.util.GzipInflater;

final class RequestThread extends Thread {
    private HttpRequest request;

    RequestThread(HttpRequest requestParam) {
        super();
        this.request = requestParam;
    }

    @Override
    public final void run() {
        try {
            if (this.request.url != null) {
                // Loops only to follow 301/302 redirects.
                while (true) {
                    // Stop the previous attempt's timer so an earlier watchdog cannot fire during
                    // a redirected attempt.
                    if (this.request.watchdog != null) {
                        this.request.watchdog.timer.cancel();
                    }
                    this.request.watchdog = new RequestTimer(this.request);
                    this.request.watchdog.timer = new Timer();
                    // The watchdog acts only while state is 1, which covers connecting, sending
                    // and waiting for the response code; the 20-second connect timeout below is
                    // separate.
                    this.request.watchdog.timer.schedule(new TimeoutTask(this.request.watchdog), 30000);
                    this.request.state = 1;
                    HttpURLConnection connection;
                    // A gateway of four characters or fewer, including the empty default, means
                    // connecting directly.
                    if (this.request.gateway == null || this.request.gateway.length() <= 4) {
                        connection = (HttpURLConnection) new URL(this.request.url).openConnection();
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setConnectTimeout(20000);
                    } else {
                        // Through a gateway: the path goes to the gateway, the real host in x-online-host.
                        String target = this.request.gateway;
                        int firstPos = this.request.url.indexOf("/", 7);
                        if (firstPos != -1) {
                            target = new StringBuilder(String.valueOf(target)).append(this.request.url.substring(firstPos + 1)).toString();
                        } else {
                            firstPos = this.request.url.length();
                        }
                        String host = this.request.url.substring(7, firstPos);
                        connection = (HttpURLConnection) new URL(target).openConnection();
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setConnectTimeout(20000);
                        connection.setRequestProperty("x-online-host", host);
                    }
                    // Cancel or timeout may have happened while opening; 4 reports abort, and 3
                    // returns without a callback.
                    if (this.request.state == 4) {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        this.request.item.abort();
                        return;
                    } else if (this.request.state == 3) {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        return;
                    }
                    // All headers must be set before getOutputStream, which starts the request.
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("Accept-Charset", "utf-8;iso-8859-1;");
                    connection.setRequestProperty("Accept", "application/octet-stream,*/*");
                    connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.1");
                    connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Content-Length matches the body bytes written below.
                    connection.setRequestProperty("Content-Length", "" + this.request.body.length);
                    OutputStream os = connection.getOutputStream();
                    // The stream is closed here after the write; a failed write ends as a failure
                    // through the IOException handler.
                    if (StreamWriter.write(os, this.request.body)) {
                        os.close();
                        os = null;
                    } else {
                        os.close();
                        throw new IOException("Write failed!");
                    }
                    // Waiting for the response code happens while the watchdog is still armed.
                    int n = connection.getResponseCode();
                    if (n == HttpURLConnection.HTTP_MOVED_PERM || n == HttpURLConnection.HTTP_MOVED_TEMP) {
                        // The POST is repeated against Location with the same body and a fresh
                        // watchdog; a missing Location ends in fail through the IOException
                        // handler.
                        this.request.url = connection.getHeaderField("Location");
                        if (this.request.url == null) {
                            throw new IOException("Redirect failed!");
                        }
                        try {
                            // os is already null after a successful write, so only the disconnect
                            // and the short pause take effect.
                            if (os != null) {
                                os.close();
                            }
                            connection.disconnect();
                            Thread.sleep(100);
                        } catch (Throwable th) {
                        }
                    } else {
                        if (n == HttpURLConnection.HTTP_OK) {
                            // Checked again, since cancel or timeout may have come while waiting
                            // for the reply.
                            if (this.request.state == 4) {
                                this.request.item.abort();
                                return;
                            } else if (this.request.state == 3) {
                                return;
                            } else {
                                // From state 2 on, the watchdog is stopped, so reading the body
                                // has no 30-second limit.
                                this.request.state = 2;
                                this.request.watchdog.timer.cancel();
                                String str = connection.getHeaderField("Content-Length");
                                // A missing Content-Length gives n = 0, meaning read to the end of
                                // the stream.
                                n = str != null ? Integer.valueOf(str).intValue() : 0;
                                InputStream is = connection.getInputStream();
                                byte[] bufer = new byte[256];
                                ByteArrayOutputStream baos = n > 0 ? new ByteArrayOutputStream(n) : new ByteArrayOutputStream();
                                byte[] data;
                                try {
                                    int in = 0;
                                    // Reads chunks of up to 256 bytes until end of stream, or
                                    // until n bytes when n is known: n = 600 can stop after reads
                                    // of 256, 256 and 88. Cancel is checked after each chunk.
                                    do {
                                        int ib = is.read(bufer);
                                        if (ib == -1) {
                                            break;
                                        }
                                        baos.write(bufer, 0, ib);
                                        in += ib;
                                        if (this.request.state == 4) {
                                            // Both streams are nulled after closing so the finally
                                            // block does not close them again.
                                            baos.close();
                                            baos = null;
                                            if (is != null) {
                                                is.close();
                                                is = null;
                                            }
                                            this.request.item.abort();
                                            return;
                                        }
                                    } while (n <= 0 || in < n);
                                    data = baos.toByteArray();
                                } catch (Exception e) {
                                    // A read error fails the request unless it had already timed
                                    // out.
                                    if (this.request.state != 3) {
                                        this.request.state = 5;
                                        this.request.item.fail();
                                        this.request.watchdog.timer.cancel();
                                    }
                                    return;
                                } finally {
                                    if (baos != null) {
                                        baos.close();
                                    }
                                    if (is != null) {
                                        is.close();
                                    }
                                }

                                // Cancel is checked again before and after inflating the body.
                                if (this.request.state == 4) {
                                    this.request.item.abort();
                                    return;
                                }
                                GzipInflater gzipInflater = new GzipInflater();
                                // A reply that does not inflate (null) fails like a lost one.
                                byte[] result = gzipInflater.inflate(data);
                                if (this.request.state == 4) {
                                    this.request.item.abort();
                                    return;
                                } else if (result != null) {
                                    this.request.item.deliver(result);
                                } else {
                                    this.request.item.fail();
                                }
                            }
                        } else if (this.request.state != 3) {
                            this.request.state = 5;
                            this.request.item.fail();
                            this.request.watchdog.timer.cancel();
                        }
                        System.gc();
                        return;
                    }
                }
            } else if (this.request.state != 3) {
                // A null URL fails at once; no watchdog may exist on this path, hence the null
                // check.
                this.request.state = 5;
                this.request.item.fail();
                if (this.request.watchdog != null) {
                    this.request.watchdog.timer.cancel();
                }
            }
        } catch (IOException e) {
            // I/O errors from any attempt, including a failed write or a missing redirect target,
            // end in fail unless the request timed out.
            if (this.request.state != 3) {
                this.request.state = 5;
                this.request.item.fail();
                this.request.watchdog.timer.cancel();
            }
        }
    }
}
