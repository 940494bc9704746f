package com.cyrovo.healthbase.api.pushMessage;

import java.io.Serializable;

/**
 * Payload of a "ConsultationService" push; its tap opens the service message list, which reads
 * the messages from the server.
 */
public class ConsultationServiceMessage implements Serializable {
}
