/*
 * Attaches an appender to log4j's root logger so that each event reaching it has its formatted
 * message text passed to the given consumer, which then runs on the thread that logged.
 */
package com.example.fishnotifier;

import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;

// Hands the text of every line logged through log4j to a consumer.
final class LogTermAppender extends AbstractAppender {

    private final Consumer<String> consumidor;

    private LogTermAppender(Consumer<String> consumidor) {
        // No filter or layout; with ignoreExceptions set, an exception from the consumer is
        // reported by log4j rather than thrown into the logging call.
        super("LogTermAppender", null, null, true, null);
        this.consumidor = consumidor;
    }

    static void registrar(Consumer<String> consumidor) {
        LoggerContext contexto = (LoggerContext) LogManager.getContext(false);
        LogTermAppender appender = new LogTermAppender(consumidor);
        // Started before it is added, because log4j refuses to append to an appender that is not
        // started.
        appender.start();
        contexto.getConfiguration().getRootLogger().addAppender(appender, null, null);
        // Needed so that loggers already created pick up the changed root configuration.
        contexto.updateLoggers();
    }

    @Override
    public void append(LogEvent evento) {
        // Only the message text goes on; level, logger name and any exception are dropped.
        consumidor.accept(evento.getMessage().getFormattedMessage());
    }
}
