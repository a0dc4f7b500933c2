/*
 * Animates a map move from startPoint to endPoint in integer coordinates, reporting each frame to
 * a ScrollListener. The constructor splits each axis distance into seven base steps; while
 * running, each frame grows both steps and moves each axis toward the target, clamping at the end.
 * Once isRunning is false, the frame snaps to the end point, and onFinish passes completion on.
 */
package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.GeoPoint;

class GeoPointScroller extends AnimationBase {
    private int currentX;
    private int currentY;
    private GeoPoint startPoint;
    private GeoPoint endPoint;
    private ScrollListener listener;
    private int totalSteps;
    private int stepCount;
    private int distanceX;  //起点和终点的距离
    private int distanceY;
    private int stepX;
    private int stepY;

    public GeoPointScroller(int duration, int interval,
                            GeoPoint StartPoint, GeoPoint EndPoint,
                            int mapLevel, ScrollListener listener) {
        super(duration, interval);
        startPoint = StartPoint;
        endPoint = EndPoint;
        currentX = (int) this.startPoint.getX();
        currentY = (int) this.startPoint.getY();
        this.listener = listener;
        distanceX = (int) Math.abs(EndPoint.getX() - StartPoint.getX());
        distanceY = (int) Math.abs(EndPoint.getY() - StartPoint.getY());
        totalSteps = 7;
        computeStepSizes(mapLevel);
    }

    /**
     * Moves from toward to by step and clamps to to on reaching or passing it; the clamp also
     * resets the shared stepCount, so whichever axis arrives first restarts the growth for both.
     */
    private int advanceToward(int from, int to, int step) {
        int result = from;
        if (to > from) {
            result = from + step;
            if (result >= to) {
                stepCount = 0;
                result = to;

            }
        } else {
            result = from - step;
            if (result <= to) {
                stepCount = 0;
                result = to;

            }
        }
        return result;
    }

    private void computeStepSizes(int mapLevel) {
        // Integer division: a distance of 700 gives a base step of 100, while 6 gives 0, which
        // still moves because nextFrame enlarges the step before moving.
        stepX = distanceX / totalSteps;
        stepY = distanceY / totalSteps;
    }

    // 缓动
    @Override
    protected void nextFrame() {
        int targetX = (int) endPoint.getX();
        int targetY = (int) endPoint.getY();
        if (!isRunning()) {
            currentX = targetX;
            currentY = targetY;
            // Arguments go y first, then x, the same order as in the running branch.
            listener.onStep(new GeoPoint(currentY, currentX, false));
        } else {
            stepCount++;
            // Each frame adds stepCount*(stepCount+1): from a base of 100 the step becomes 102,
            // 108, 120, 140 on frames one to four.
            stepX += stepCount * (stepCount + 1);
            stepY += stepCount * (stepCount + 1);
            currentX = advanceToward(currentX, targetX, stepX);
            currentY = advanceToward(currentY, targetY, stepY);
            listener.onStep(new GeoPoint(currentY, currentX, false));
        }
    }

    @Override
    protected void onFinish() {
        listener.onFinish();
    }
}
