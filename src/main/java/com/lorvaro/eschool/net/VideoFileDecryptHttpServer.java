/*
 * Serves one cached, encrypted course video to a local player through a small HTTP/1.1 server on a
 * system-chosen port at the local host address. start finds the cache file, opens the listener,
 * stores an AsyncState and passes the player a URL whose path is a random name ending in .mp4.
 * acceptAsync then runs an accept loop on its own thread and gives each connection a thread that
 * calls loop until it returns false. loop reads one request, picks a 200, 206, 400 or 416 reply
 * and streams the file, decrypting it chunk by chunk. The shared AsyncState holds the Canceled
 * flag that stop and a later start set, and the accept and connection loops check it to end the
 * old session.
 */
package com.lorvaro.eschool.net;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.App;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.VideoFileEncryptor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoFileDecryptHttpServer {

    /**
     * Header lines end with CRLF, and DoubleNewLine ends the header block, so each response string
     * below finishes with an empty line and any body follows it directly.
     */
    private final String NewLine = "\r\n";
    private final String DoubleNewLine = NewLine + NewLine;

    /**
     * Built lazily by getHeaderEndedPattern; it matches a blank line in CRLF or bare LF form,
     * which marks the end of the request headers.
     */
    private static Pattern headerEndedPattern;

    /**
     * Searched anywhere in the raw request text, ignoring case; if it is not found, the connection
     * is closed after the reply.
     */
    private static Pattern keepAlivePattern;

    /**
     * Session of the latest start. Each start replaces it, and stop flags it; earlier sessions can
     * only be reached through their own threads.
     */
    private AsyncState _asyncState;

    /**
     * Cached ASCII bytes of the 400 reply, built on first use by http400BadRequestBytes.
     */
    private byte[] _http400BadRequestBytes;

    private static Pattern getHeaderEndedPattern(){
        if (headerEndedPattern == null) {
            headerEndedPattern = Pattern.compile("\r\n\r\n|\n\n");
        }
        return headerEndedPattern;
    }

    private static Pattern getKeepAlivePattern(){
        if (keepAlivePattern == null){
            keepAlivePattern = Pattern.compile("keep-alive", Pattern.CASE_INSENSITIVE);
        }
        return keepAlivePattern;
    }

    /**
     * Reply used when no Range header could be parsed; Accept-Ranges tells the player it may seek
     * with byte ranges later.
     */
    private String http200Ok(long contentLength){
        return "HTTP/1.1 200 Ok" +
                NewLine +
                "Content-Type: video/mp4" +
                NewLine +
                "Content-Length: " + contentLength + NewLine +
                "Accept-Ranges: bytes" +
                DoubleNewLine;
    }

    /**
     * from and to are inclusive offsets: for a 1000-byte file and bytes=100-199 the header reads
     * "bytes 100-199/1000" with Content-Length 100.
     */
    private String http206PartialContent(long contentLength, long totalLength, long from, long to){
        return "HTTP/1.1 206 Partial Content" +
                NewLine +
                "Content-Range: bytes " + from + "-" + to + "/" + totalLength + NewLine +
                "Content-Type: video/mp4" +
                NewLine +
                "Content-Length: " + contentLength + NewLine +
                "Accept-Ranges: bytes" +
                DoubleNewLine;
    }

    private byte[] http400BadRequestBytes(){
        if (_http400BadRequestBytes == null) {
            _http400BadRequestBytes =  http400BadRequest().getBytes(StandardCharsets.US_ASCII);
        }
        return _http400BadRequestBytes;
    }

    /**
     * The body is empty and Content-Length is 0, so a kept-alive connection can read the next
     * request right after the header.
     */
    private String http400BadRequest(){
        return "HTTP/1.1 400 Bad Request" +
                NewLine +
                "Content-Length: 0" + NewLine +
                "Content-Type: text/html;charset=utf-8" +
                DoubleNewLine
                ;
    }

    /**
     * The asterisk form of Content-Range reports only the total length, so the client can retry
     * with a valid range.
     */
    private String http416RangeNotSatisfiable(long totalLength){
        return "HTTP/1.1 416 Range Not Satisfiable" +
                NewLine +
                "Content-Length: 0" +
                NewLine +
                "Content-Type: text/plain; charset=utf-8" +
                NewLine +
                "Content-Range: bytes */" + totalLength +
                DoubleNewLine;
    }

    public VideoFileDecryptHttpServer(){

    }

    /**
     * Sets the current session's Canceled flag and closes its listener, which makes a blocked
     * accept throw so the accept loop reaches its Canceled check and exits. Open connections end
     * at their next Canceled check. Does nothing if start has not set a session.
     */
    public synchronized void stop(){
        if (_asyncState != null){
            _asyncState.Canceled = true;
            if (_asyncState.Socket != null) {
                try {
                    _asyncState.Socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * start runs on a new thread, and onStartedAction is called on that thread with the URL, or
     * with null if the cache file is missing or the listener cannot be opened.
     */
    public void startAsync(@NonNull Course course, @NonNull Action<Uri> onStartedAction){
        new Thread(()->start(course, onStartedAction)).start();
    }

    private synchronized void start(Course course, Action<Uri> onStartedAction){
        // A previous session is canceled and its listener closed first, so a new start leaves only
        // one listener accepting.
        if (_asyncState != null){
            _asyncState.Canceled = true;
            try {
                _asyncState.Socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File fileInfo = CourseCacheManager.getInstance().getCacheFileInfo(course);
        if (!fileInfo.exists()){
            onStartedAction.invoke(null);
            return;
        }
        ServerSocket tcpListener;
        try {
            // Port 0 lets the system pick any free port, and a backlog of 0 uses the default queue
            // length; the bound address is the one returned by getLocalHost.
            tcpListener = new ServerSocket(0, 0, InetAddress.getLocalHost());
        } catch (IOException e) {
            e.printStackTrace();
            onStartedAction.invoke(null);
            return;
        }
        // The random name is the only path the server answers; requests that do not contain it get
        // a 400.
        AsyncState as = new AsyncState(fileInfo, UUID.randomUUID() + ".mp4");
        as.Socket = tcpListener;
        // The state is stored before the accept thread starts, so a stop that arrives from now on
        // reaches this listener.
        _asyncState = as;
        acceptAsync(as);
        onStartedAction.invoke(Uri.parse("http://" + ((InetSocketAddress) tcpListener.getLocalSocketAddress()).getHostName() + ":" + tcpListener.getLocalPort() +"/"+ as.AccessFileName));
    }

    private void acceptAsync(AsyncState as){
        new Thread(()->{
            if (as.Canceled) return;
            try {
                do {
                    Socket socket = null;
                    try {
                        // Each accepted connection gets its own thread, so several range requests
                        // from the player can be served at once.
                        socket = as.Socket.accept();
                        // s is a copy of socket that never changes, so the lambda can capture it.
                        Socket s = socket;
                        new Thread(()->{
                            try{
                                do {
                                    if (as.Canceled)
                                        break;
                                    // loop returns false when the connection should not be kept,
                                    // and the finally below then closes the socket.
                                    if (!loop(as, s))
                                        break;
                                }while (true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                try {
                                    s.close();
                                }catch (Exception e2){}
                            }
                        }).start();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        if (socket != null){
                            try {
                                socket.close();
                            }catch (Exception e2){}
                        }
                    }
                    // When stop closes the listener, accept throws and the catch above logs it;
                    // this check turns that into leaving the loop. Other accept failures just loop
                    // and accept again.
                    if (as.Canceled) {
                        break;
                    }
                }while (true);
            } catch (Exception e) {
                // Reached only if something outside the per-accept try throws; the accept thread
                // ends after logging.
                App.LoggerProvider().create(this).logError(e, "课件服务器崩溃");
                e.printStackTrace();
            }
        }).start();
    }

    // Reads one request and streams the decrypted file; returns whether the connection is kept alive.
    boolean loop(AsyncState as, Socket socket) throws Exception {
        // The 256 KiB buffer first collects the request headers and then serves as the largest
        // chunk when the file is streamed.
        byte[] buffer = new byte[256*1024];
        DataInputStream input = new DataInputStream(socket.getInputStream());
        int received = 0;
        int idleReads = 0;
        do {
            // Each read that brings no data counts toward a limit. From the third one, the wait
            // grows: idleReads = 3 sleeps 500 ms and idleReads = 10 sleeps 1200 ms. More than 10 in
            // a row drops the connection, and any data resets the count.
            if (idleReads > 10){
                return false;
            }
            if (idleReads > 2){
                Thread.sleep(200 + idleReads * 100);
            }
            if (as.Canceled){
                return false;
            }
            // Each read appends after the bytes already received, so a request split over several
            // packets is joined. A read of -1 at end of stream adds nothing and counts as an idle
            // read.
            int dataLen = input.read(buffer, received, buffer.length - received);
            if (dataLen > 0){
                received += dataLen;
            }
            // The whole request is decoded from the start on every pass, so the header-end search
            // sees all the text received so far.
            String request = new String(buffer, 0 , received, StandardCharsets.US_ASCII);
            // Once the buffer is full, the wait for a blank line is skipped and the request is
            // answered with whatever has arrived.
            if (buffer.length - received > 0) {
                if (received > 0 && dataLen > 0){
                    idleReads = 0;
                }else{
                    idleReads++;
                }
                if (!VideoFileDecryptHttpServer.getHeaderEndedPattern().matcher(request).find()){
                    continue;
                }
            }
            DataOutputStream output = new DataOutputStream(socket.getOutputStream());
            Matcher km = getKeepAlivePattern().matcher(request);
            final boolean disconnect = !km.find();
            // The test is a plain substring search on the raw request text, so the access name is
            // matched anywhere in it, not only in the path.
            if (!request.contains(as.AccessFileName)){
                byte[] bytes = http400BadRequestBytes();
                output.write(bytes, 0, bytes.length);
                return !disconnect;
            }
            // Defaults cover the whole file: for a 1000-byte file, position 0, last 999 and
            // Content-Length 1000.
            long position = 0;
            long last = as.FileInfo.length() - 1;
            long contentLength = as.FileInfo.length();
            Range r = getRangeItemHeaderValue(request);
            String header;
            if (r == null){
                header = http200Ok(contentLength);
            }else{
                // A from value past the end is not clamped here; it gives a contentLength of zero
                // or less below.
                if (r.from != null)
                    position = r.from;
                if (r.to != null && r.to < last)
                    last = r.to;
                // For "bytes=100-199" the count is 100, and for "bytes=100-" or an end past the
                // file it runs to the end of the file. If to is before from, or from is at or past
                // the end of the file, no byte is left and a 416 is sent.
                contentLength = last - position + 1;
                if (contentLength <= 0){
                    byte[] bytes = http416RangeNotSatisfiable(as.FileInfo.length()).getBytes(StandardCharsets.US_ASCII);
                    output.write(bytes, 0, bytes.length);
                    return !disconnect;
                }
                header = http206PartialContent(contentLength, as.FileInfo.length(), position, last);
            }
            // The header goes out before any body bytes. An empty file in the 200 case has
            // contentLength 0, so only the header is sent.
            byte[] bytes = header.getBytes(StandardCharsets.US_ASCII);
            output.write(bytes, 0, bytes.length);
            if (contentLength > 0){
                FileInputStream fileInput = null;
                try {
                    fileInput = new FileInputStream(as.FileInfo);
                    // The decryptor is keyed by absolute file offset, so position must track the
                    // offset actually read.
                    fileInput.skip(position);
                    do {
                        // Each chunk is the bytes left, capped at the buffer size: with 1,000,000
                        // bytes left, reads are 262,144 bytes until the last, smaller one;
                        // position 100 and last 199 give a single read of 100.
                        int chunk = (int) (last - position + 1);
                        if (chunk > buffer.length){
                            chunk = buffer.length;
                        }else if (chunk < 1) {
                            break;
                        }
                        int count = fileInput.read(buffer, 0, chunk);
                        if (count > 0) {
                            // Bytes are decrypted in place at their absolute offset before
                            // position advances.
                            VideoFileEncryptor.decrypt(position, buffer, 0, count);
                            position += count;
                            output.write(buffer, 0, count);
                        }
                        // A read of 0 or -1, which happens if the file ends before last, stops the
                        // body early.
                        if (count <= 0) break;
                    } while (true);
                }catch (Exception e){
                    // The body is cut short of its Content-Length, so the connection is not kept.
                    return false;
                }finally {
                    if (fileInput != null) fileInput.close();
                }
            }
            // After a complete body, the connection stays open only if the request asked for
            // keep-alive.
            return !disconnect;
        }while (true);
    }

    /**
     * Takes the first trimmed request line starting with Range and parses the text after '='.
     * "bytes=100-199" gives from 100 and to 199, and "bytes=100-" leaves to null. "bytes=-500" has
     * an empty first field and "bytes=0-1,5-9" splits into 0, 1,5 and 9; in both cases parseLong
     * throws and null is returned, so the whole file is sent with a 200.
     */
    private Range getRangeItemHeaderValue(String request){
        String rangeItem = Linq.firstOrDefault(Linq.select(request.split("\n"), s -> s.trim()), s -> s.startsWith("Range"));
        if (rangeItem == null || rangeItem.isEmpty())
            return null;
        // A Range line with no colon is treated as having no range.
        if (rangeItem.split(":").length < 2)
            return null;
        try {
            Range r = new Range();
            String[] range = rangeItem.split("=")[1].split("-");
            r.from = Long.parseLong(range[0]);
            if (r.from < 0) return null;
            if (range.length > 1)
                r.to = Long.parseLong(range[1]);
            return r;
        }catch (Exception e){ }
        return null;
    }

    /**
     * Per-session state shared by the accept thread and each connection thread; Canceled is
     * volatile so a flag set by stop or start on another thread is seen by those loops.
     */
    class AsyncState{
        public File FileInfo;
        /**
         * Holds the listening ServerSocket, not a client connection; stop and start close it to
         * end accepting.
         */
        public ServerSocket Socket;
        public volatile boolean Canceled;
        public String AccessFileName;
        AsyncState(File fileInfo, String accessFileName){
            this.FileInfo = fileInfo;
            this.AccessFileName = accessFileName;
        }
    }

    /**
     * Holds inclusive byte offsets. to is null for an open-ended range, and from is always set
     * when getRangeItemHeaderValue returns a Range.
     */
    class Range{
        public Long from;
        public Long to;
    }


}
