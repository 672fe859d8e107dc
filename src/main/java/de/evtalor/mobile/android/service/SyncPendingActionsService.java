/*
 * Replays stored pending actions to the server for the logged-in user, one at a time with a
 * one-second gap. Only TEMPLATE actions are sent, through the template repository as create,
 * update or delete. Actions out of attempts are dropped instead, together with same-session DELETE
 * and PUT actions when a POST runs out. After a successful POST, queued DELETE and PUT template
 * actions are rewritten to the server's session id and the synced template is published.
 * runningRequests and allSubmitted together decide when the listener receives onSyncFinished with
 * the failed flag.
 */
package de.evtalor.mobile.android.service;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.entity.PendingAction;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.PendingActionsRepository;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.template_edit.SyncedTemplateWrapperModel;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

public class SyncPendingActionsService {

    public interface PendingActionsListener {
        void onSyncFinished(boolean failed);
    }

    /**
     * Becomes true once every loaded action has been emitted; onResponseDone only notifies the
     * listener after that.
     */
    private boolean allSubmitted = false;
    /**
     * Number of actions taken up but not yet finished. Each one is released either inside
     * submitAction or later through onResponseDone.
     */
    private AtomicInteger runningRequests = new AtomicInteger(0);
    private boolean failed;
    @Inject
    PendingActionsRepository pendingActionsRepository;
    @Inject
    TemplateRepository templateRepository;
    @Inject
    NetworkCacheManager networkCacheManager;
    @Inject
    SessionSharedPreferences sessionPreferences;

    public SyncPendingActionsService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Called without a null check when the run finishes, so it must be set before startSync.
     */
    public PendingActionsListener listener;

    /**
     * synchronized covers only building and subscribing the stream; the sync itself continues
     * asynchronously after this returns.
     */
    public final synchronized void startSync() {
        if (!UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication())) {
            Timber.i("Service has started but no user is logged in. No data will be sent to Acme server.");
            return;
        }
        // concatMap waits for each one-second delay before taking the next action, so three
        // actions are submitted at about 1, 2 and 3 seconds. doOnNext and doOnComplete sit before
        // observeOn, so submitAction and onAllSubmitted run on the delay scheduler's thread, not
        // the main thread.
        pendingActionsRepository.database.pendingActionDao().getAll().flattenAsObservable((List<PendingAction> list) -> SyncPendingActionsService.asIterableForActions(list))
                .concatMap(SyncPendingActionsService::delayAction)
                .doOnNext(this::submitAction)
                .doOnComplete(this::onAllSubmitted)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), throwable -> Timber.e(throwable, "Reading pending actions failed"));
    }

    /**
     * This method adds a delay of one second to the given event.
     */
    private static ObservableSource<PendingAction> delayAction(PendingAction action) throws Exception {
        return Observable.just(action).delay(1, TimeUnit.SECONDS);
    }

    private void submitAction(PendingAction action) throws Exception {
        runningRequests.incrementAndGet();
        Timber.d("Unprocessed pending actions: +1");
        boolean shallContinue = false;

        // An action out of attempts is deleted without being sent. For a POST, DELETE and PUT
        // actions of the same type with the same session id are deleted as well.
        if (action.attempts <= 0) {
            pendingActionsRepository.deleteAction(action);
            if (action.operation == PendingAction.Operation.POST) {
                Long previousSessionId = Utils.fromJson(action.actionName, RestMobileSessionDetailsDTO.class).getSessionId();
                pendingActionsRepository.getPendingActions(action.actionType)
                        .flattenAsObservable(pendingActions1 -> asIterable(pendingActions1))
                        .filter(SyncPendingActionsService::isDeleteOrPutAction)
                        .doOnNext(pendingAction -> removeActionsForSession(previousSessionId, pendingAction))
                        .subscribe(Functions.emptyConsumer(), throwable -> Timber.e(throwable, "Reading pending actions failed"));
            }
            runningRequests.decrementAndGet();
            shallContinue = true;
        }

        if (!shallContinue) {
            if (action.actionType == PendingAction.ActionType.TEMPLATE) {
                if (action.actionType == PendingAction.ActionType.TEMPLATE) {
                    RestMobileSessionDetailsDTO dto = Utils.fromJson(action.actionName, RestMobileSessionDetailsDTO.class);
                    Long previousSessionId = dto.getSessionId();

                    // A session id whose decimal string starts with Utils.idPrefix counts as
                    // locally created. PUT and DELETE for such ids release their count without a
                    // request, and the action stays stored.
                    boolean isLocallyCreatedSession = String.valueOf(previousSessionId).startsWith(Utils.idPrefix);

                    Single<?> observable = null;
                    switch (action.operation) {
                        case POST:
                            observable = templateRepository.createTemplate(dto);
                            break;
                        case DELETE:
                            if (isLocallyCreatedSession) {
                                runningRequests.decrementAndGet();
                                return;
                            }
                            observable = templateRepository.deleteTemplate(dto);
                            break;
                        case PUT:
                            if (isLocallyCreatedSession) {
                                runningRequests.decrementAndGet();
                                return;
                            }
                            observable = templateRepository.updateTemplate(dto);
                            break;
                    }
                    // An operation outside POST, DELETE and PUT leaves observable null, and the
                    // exception thrown here ends the startSync stream in its error consumer.
                    if (observable != null) {
                        observable.subscribe(returnDto -> {
                            onActionSubmitted(action, previousSessionId, returnDto);
                        }, error -> {
                            onSubmitFailed(action, error);
                        });
                    } else {
                        throw new EgymClientException("Observable not assigned, check the provided operation!");
                    }
                }
            } else {
                runningRequests.decrementAndGet();
            }
        }
    }

    /**
     * If no request is still open, the listener is told now; otherwise onResponseDone reports when
     * the last response arrives.
     */
    private void onAllSubmitted() throws Exception {
        allSubmitted = true;
        if (runningRequests.get() == 0) {
            listener.onSyncFinished(failed);
            Timber.d("Completed with no running requests");
        }
    }

    /**
     * Deletes the sent action. For a POST, it then rewrites queued DELETE and PUT template actions
     * from the local session id to the server's, publishes the synced template, and only then
     * releases the count. Other operations release it at once.
     */
    private void onActionSubmitted(PendingAction action, Long previousSessionId, Object resultDto) throws Exception {
        Timber.i("Submitted %s TEMPLATE pendingAction successfully, deleting it", action.operation.name());
        pendingActionsRepository.deleteAction(action);

        if (action.operation == PendingAction.Operation.POST) {
            RestMobileSessionDetailsDTO returnedServerDto = (RestMobileSessionDetailsDTO) resultDto;
            Long updatedSessionId = returnedServerDto.getSessionId();
            pendingActionsRepository.getPendingActions(PendingAction.ActionType.TEMPLATE)
                    .flattenAsObservable(pendingActions -> asIterableForTemplates(pendingActions))
                    .filter(SyncPendingActionsService::isDeleteOrPut)
                    .doOnNext(templateAction -> replaceSessionId(previousSessionId, updatedSessionId, templateAction))
                    .doOnComplete(() -> markTemplateSynced(action, returnedServerDto, previousSessionId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // Done only once the rewritten actions have set failed, so the run reports it.
                    .doOnComplete(this::onResponseDone).subscribe();
        } else {
            onResponseDone();
        }
    }

    private static boolean isDeleteOrPut(PendingAction pendingAction) throws Exception {
        return pendingAction.operation == PendingAction.Operation.DELETE
                || pendingAction.operation == PendingAction.Operation.PUT;
    }

    /**
     * Pending actions for the previous session id get the session id returned by the server after the POST.
     */
    private void replaceSessionId(Long previousSessionId, Long updatedSessionId, PendingAction templateAction) throws Exception {
        RestMobileSessionDetailsDTO templateDto = Utils.fromJson(templateAction.actionName, RestMobileSessionDetailsDTO.class);
        if (templateDto.getSessionId().equals(previousSessionId)) {
            templateDto.setSessionId(updatedSessionId);

            templateAction.actionName = Utils.toJson(templateDto);
            pendingActionsRepository.insertAction(templateAction);
            // Setting failed makes this run report failure to the listener even though the POST
            // succeeded.
            failed = true;
        }
    }

    /**
     * Publishes the server's dto together with the old session id on templateUpdates, and marks
     * the template user cache invalid.
     */
    private void markTemplateSynced(PendingAction action, RestMobileSessionDetailsDTO returnedServerDto, Long previousSessionId) throws Exception {
        if (action.actionType == PendingAction.ActionType.TEMPLATE) {
            SyncedTemplateWrapperModel model = new SyncedTemplateWrapperModel(returnedServerDto, previousSessionId);
            templateRepository.templateUpdates.onNext(model);
            networkCacheManager.templateRepository.userCacheInvalid = true;
        }
    }

    /**
     * The action is kept and the repository is asked to decrement its attempts, so repeated
     * failures eventually lead to it being dropped by the attempts check in submitAction.
     */
    private void onSubmitFailed(PendingAction action, Throwable error) throws Exception {
        pendingActionsRepository.decrementAttemptsAsync(action);
        failed = true;
        Timber.i("Sending %s TEMPLATE failed, keeping item in PendingActions", action.operation.name());
        Timber.v(error);
        onResponseDone();
    }

    private static boolean isDeleteOrPutAction(PendingAction action) throws Exception {
        return action.operation == PendingAction.Operation.DELETE || action.operation == PendingAction.Operation.PUT;
    }

    /**
     * Delete / put action with same sessionId as POST=CREATED
     */
    private void removeActionsForSession(Long sessionId, PendingAction pendingAction) throws Exception {
        RestMobileSessionDetailsDTO deleteTemplate = Utils.fromJson(pendingAction.actionName, RestMobileSessionDetailsDTO.class);
        if (deleteTemplate.getSessionId().equals(sessionId)) {
            pendingActionsRepository.deleteAction(pendingAction);
        }
    }

    /**
     * The listener fires only when every action has been emitted and the last open request has
     * ended; onAllSubmitted covers the case where all responses arrive before the stream
     * completes.
     */
    private void onResponseDone() {
        runningRequests.decrementAndGet();
        if (allSubmitted && runningRequests.get() == 0) {
            listener.onSyncFinished(failed);
            Timber.d("Completed after last response");
        }
    }

    /**
     * These let the loaded list be flattened into single actions.
     */
    private static Iterable<PendingAction> asIterableForTemplates(List<PendingAction> pendingActions) throws Exception {
        return pendingActions;
    }

    private static Iterable<PendingAction> asIterable(List<PendingAction> pendingActions) throws Exception {
        return pendingActions;
    }

    private static Iterable<PendingAction> asIterableForActions(List<PendingAction> list) throws Exception {
        return list;
    }

}
