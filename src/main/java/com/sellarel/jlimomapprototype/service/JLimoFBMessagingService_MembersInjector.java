/*
 * Sets the messaging service's notification manager field from a provider, once the service
 * instance has been created.
 */
package com.sellarel.jlimomapprototype.service;

import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class JLimoFBMessagingService_MembersInjector implements MembersInjector<JLimoFBMessagingService> {
  /**
   * Held as a provider, so the manager is resolved only when injectMembers runs.
   */
  private final Provider<IJLimoNotificationManager> notificationManagerProvider;

  public JLimoFBMessagingService_MembersInjector(Provider<IJLimoNotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<JLimoFBMessagingService> create(Provider<IJLimoNotificationManager> notificationManagerProvider) {
    return new JLimoFBMessagingService_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(JLimoFBMessagingService instance) {
    // Fetches one manager per injection; whether instances share it depends on the scope of that
    // binding.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(JLimoFBMessagingService instance, IJLimoNotificationManager notificationManager) {
    // Writes the field directly, so it must stay visible to this package.
    instance.notificationManager = notificationManager;
  }
}
