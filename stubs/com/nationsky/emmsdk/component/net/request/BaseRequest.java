// Stand-in for the device-management (EMM) SDK's request base: an XML writer for the protocol
// body, the JSON model for JSON commands, and send(), which posts buildContent() to the V1 client.
package com.nationsky.emmsdk.component.net.request;

import android.content.ContentValues;
import android.content.Context;
import android.util.Xml;

import com.nationsky.emmsdk.base.model.RequestInfoModel;
import com.nationsky.emmsdk.component.net.ProtocolV1Client;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import unnamed.RequestFailStore;
import unnamed.RequestParams2;

public abstract class BaseRequest {
    protected final RequestParams2 requestParams;
    protected final Context context;
    protected XmlSerializer serializer;
    protected StringWriter writer;
    private int command;

    public BaseRequest(RequestParams2 requestParams, Context context) {
        this.requestParams = requestParams;
        this.context = context;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public abstract String buildContent();

    /** Builds the body and sends it; a failed send is kept by the failed-request store. */
    public boolean send() {
        String content = buildContent();
        boolean sent = content != null && new ProtocolV1Client(context).send(command, content);
        if (!sent) {
            RequestFailStore.insertFailedRequest(command, ProtocolV1Client.URL, content, "V1");
        }
        return sent;
    }

    protected RequestInfoModel createRequestInfoModel() {
        RequestInfoModel model = new RequestInfoModel();
        model.command = command;
        return model;
    }

    protected void startRequest() throws IOException {
        writer = new StringWriter();
        serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", true);
        serializer.startTag(null, "Request");
    }

    protected void endRequest() throws IOException {
        serializer.endTag(null, "Request");
        serializer.endDocument();
        serializer.flush();
    }

    protected void writeHeader() throws IOException {
        serializer.startTag(null, "Header");
        serializer.startTag(null, "Command");
        serializer.text(String.valueOf(command));
        serializer.endTag(null, "Command");
        serializer.endTag(null, "Header");
    }

    protected void writeCustomHeader() throws IOException {
        writeHeader();
        writeValues("Custom");
    }

    protected void writeAppWarnInfo() throws IOException {
        writeValues("AppWarn");
    }

    protected void writeContainerStatus() throws IOException {
        writeValues("ContainerStatus");
    }

    protected void writeDeviceAdminInfo() throws IOException {
        writeValues("DeviceAdmin");
    }

    protected void writeDeviceUpdateInfo() throws IOException {
        writeValues("DeviceUpdate");
    }

    protected void writeValueTag(ContentValues values, String key) throws IOException {
        serializer.startTag(null, key);
        String value = values == null ? null : values.getAsString(key);
        serializer.text(value == null ? "" : value);
        serializer.endTag(null, key);
    }

    private void writeValues(String tag) throws IOException {
        serializer.startTag(null, tag);
        if (requestParams != null && requestParams.contentValues != null) {
            for (Map.Entry<String, Object> entry : requestParams.contentValues.valueSet()) {
                writeValueTag(requestParams.contentValues, entry.getKey());
            }
        }
        serializer.endTag(null, tag);
    }
}
