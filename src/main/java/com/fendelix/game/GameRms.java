/*
 * Wraps one named RecordStore from the MIDP record management API. The store is opened in the
 * constructor and reopened lazily before any read or write. Every public method passes a command
 * code to rmsOptions. Close and delete release the handle first, and delete also removes the store
 * by name. Exceptions are caught and dropped, so a failure shows only as a null record or an
 * unchanged count.
 */
package com.fendelix.game;

import javax.microedition.rms.RecordStore;

public class GameRms {
    /**
     * The command codes are passed as com, and rmsOptions branches on them.
     */
    private final byte RMS_GET_NUMS = 0;
    private final byte RMS_ADD_RECORD = 1;
    private final byte RMS_REMOVE_RECORD = 2;
    private final byte RMS_GET_RECORD = 3;
    private final byte RMS_SET_RECORD = 4;
    private final byte RMS_CLOSE = 6;
    private final byte RMS_DELETE = 7;
    private final byte RMS_OPEN = 99;
    private RecordStore rms;
    private String name;
    private int record_nums;

    public GameRms(String n) {
        name = n;
        // openRecordStore with true creates the store if it does not yet exist.
        rmsOptions(0, null,0,0, RMS_OPEN);
    }

    private byte[] rmsOptions(int index, byte[] datas,int offset, int len, int com) {
        byte[] record = null;
        try {
            // These commands are handled before the open check, so closing or deleting never
            // reopens the store.
            if (com == RMS_DELETE || com == RMS_CLOSE) {
                if (rms != null) {
                    rms.closeRecordStore();
                    rms = null;
                }
                if (com == RMS_DELETE) {
                    RecordStore.deleteRecordStore(name);
                }
                return null;
            }
            // A store closed earlier is reopened here, so reads and writes still work after
            // close().
            if (rms == null) {
                rms = RecordStore.openRecordStore(name, true);
            }
            switch (com) {
                case RMS_GET_NUMS: {
                    record_nums = rms.getNumRecords();
                }
                    break;
                case RMS_ADD_RECORD: {
                    rms.addRecord(datas,offset,len);
                }
                    break;
                case RMS_REMOVE_RECORD: {
                    rms.deleteRecord(index);
                }
                    break;
                case RMS_GET_RECORD: {
                    record = rms.getRecord(index);
                }
                    break;
                case RMS_SET_RECORD: {
                    rms.setRecord(index, datas,offset,len);
                }
                    break;
            }
        } catch (Exception e) {
        }
        // The result is non-null only when a GET_RECORD call succeeds.
        return record;
    }

    public void addRecord(byte[] data,int offset,int len) {
        rmsOptions(0, data, offset, len,RMS_ADD_RECORD);
    }

    public void close() {
        rmsOptions(0, null, 0, 0,RMS_CLOSE);
    }

    public void delete() {
        rmsOptions(0, null,0,0, RMS_DELETE);
    }

    /**
     * index is a RecordStore record ID, and those start at 1.
     */
    public byte[] getRecord(int index) {
        return rmsOptions(index, null,0,0, RMS_GET_RECORD);
    }

    /**
     * The count comes from the field written by the call above; if that call fails, the previous
     * count is returned.
     */
    public int getRecordNums() {
        rmsOptions(0, null,0,0, RMS_GET_NUMS);
        return record_nums;
    }

    public void removeRecord(int index) {
        rmsOptions(index, null,0,0, RMS_REMOVE_RECORD);
    }

    public void setRecord(int index, byte[] data,int offset,int len) {
        rmsOptions(index, data,offset,len, RMS_SET_RECORD);
    }
}
