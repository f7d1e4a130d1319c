/*
 * Records microphone audio as 16-bit mono PCM at 8 kHz into a WAV file in the app's cache folder,
 * for up to 60 seconds. start() opens the microphone and the file, reserves the header space, and
 * starts a background thread that runs write(). write() copies samples into the file and posts the
 * elapsed seconds to timeView on the main thread. stop() clears the recording flag and waits for
 * that thread, then frees the microphone and fills in the WAV header from dataSize. Call start()
 * before stop(); a stop() with nothing started returns null.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音器：用麦克风录一段 wav（8kHz 单声道 16 位），最长 MAX_SECONDS 秒。
 * start() 开始，stop() 结束并返回文件路径；录音时 timeView 显示已录的秒数。
 */
public class AudioRecorder {

    private static final int SAMPLE_RATE = 8000;
    /**
     * Each mono 16-bit sample takes 2 bytes, so one second is 8000 * 2 = 16000 bytes, and the
     * 60-second limit is 960000 data bytes.
     */
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    private static final int MAX_SECONDS = 60;
    /**
     * This is the size of a standard RIFF/WAVE header with a 16-byte fmt chunk; start() reserves
     * this many zero bytes and writeHeader() overwrites them.
     */
    private static final int HEADER_SIZE = 44;

    private final Context context;
    private final TextView timeView;
    /**
     * Bound to the main looper so showTime() can update timeView from the recording thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Volatile because stop() clears it on the caller's thread while write() polls it on the
     * recording thread.
     */
    private volatile boolean recording;
    private File file;
    /**
     * Only the recording thread writes this count of PCM bytes; stop() reads it only after
     * thread.join().
     */
    private long dataSize;

    public AudioRecorder(Context context, TextView timeView) {
        this.context = context;
        this.timeView = timeView;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 开始录到一个新文件；麦克风不可用（如没有录音权限）时返回 false
     */
    public boolean start() {
        // A second start() while recording keeps the current file and reports success.
        if (recording) {
            return true;
        }
        // Takes the larger of the platform minimum and a tenth of a second (1600 bytes), so each
        // read covers at most about 0.1 s.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), BYTES_PER_SECOND / 10);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The constructor can return an object that is not initialized, for example without
            // the record permission, instead of throwing.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                release();
                return false;
            }
            File dir = new File(context.getCacheDir(), "record");
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + ".wav");
            final FileOutputStream out = new FileOutputStream(file);
            // Zero placeholder for the header, so PCM data starts at byte 44 and writeHeader() can
            // later fill bytes 0 to 43 in place.
            out.write(new byte[HEADER_SIZE]);
            audioRecord.startRecording();
            recording = true;
            // Reset before the thread starts, so write() counts from zero for the new file.
            dataSize = 0;
            showTime(0);
            final byte[] buffer = new byte[bufferSize];
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread owns out and closes it when write() ends.
                    write(out, buffer);
                }
            }, "audio-recorder");
            thread.start();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            return false;
        }
    }

    /** Reads the microphone into the file until stop() or MAX_SECONDS, then closes the file. */
    private void write(FileOutputStream out, byte[] buffer) {
        try {
            // Stops when stop() clears recording or when 960000 bytes are written. Reaching the
            // limit ends the thread, but isRecording() stays true until stop().
            while (recording && dataSize < (long) MAX_SECONDS * BYTES_PER_SECOND) {
                // Caps each read at the bytes left, so the total lands exactly on the limit; with
                // 500 bytes left and a 1600-byte buffer, only 500 are read.
                int n = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, (long) MAX_SECONDS * BYTES_PER_SECOND - dataSize));
                // A negative count is an AudioRecord error code, so the loop ends.
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                // Updates the display only when the whole-second count changes; going from 15000
                // to 16600 bytes moves it from 0 to 1 and shows "1s".
                long before = dataSize / BYTES_PER_SECOND;
                dataSize += n;
                if (dataSize / BYTES_PER_SECOND != before) {
                    showTime((int) (dataSize / BYTES_PER_SECOND));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止录音，返回 wav 文件路径；什么也没录到时删除文件并返回 null
     */
    public String stop() {
        if (audioRecord == null) {
            return null;
        }
        recording = false;
        try {
            // Waits for write() to finish and close the file, so dataSize is final before the
            // header is written.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        release();
        // No audio was read, so the header-only file is deleted.
        if (dataSize == 0) {
            file.delete();
            return null;
        }
        try {
            writeHeader();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    private void release() {
        // Cleared here too, because the failure paths in start() call release().
        recording = false;
        if (audioRecord != null) {
            // Calls stop() only while capturing. On the path where initialization failed,
            // recording never started.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            // Set to null so a later stop() returns null.
            audioRecord = null;
        }
    }

    /** The 44-byte RIFF/WAVE header for dataSize bytes of 16-bit mono PCM. */
    private void writeHeader() throws IOException {
        // Mode "rw" does not truncate, so the header overwrites the placeholder and the PCM data
        // after it is kept.
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.writeBytes("RIFF");
            // RandomAccessFile writes big-endian but WAV fields are little-endian, so each value
            // is byte-reversed. The RIFF size is the file length minus 8: 36 + dataSize, for
            // example 160036 for 10 seconds.
            raf.writeInt(Integer.reverseBytes((int) (36 + dataSize)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            // Audio format 1 (PCM), followed by 1 channel.
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(BYTES_PER_SECOND));
            // Block align is 2 bytes per sample frame, followed by 16 bits per sample.
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataSize));
        } finally {
            raf.close();
        }
    }

    private void showTime(final int seconds) {
        if (timeView == null) {
            return;
        }
        // Posted because write() calls this from the recording thread, and views must be changed
        // on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                timeView.setText(seconds + "s");
            }
        });
    }
}
