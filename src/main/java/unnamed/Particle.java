package unnamed;

/**
 * One dot of a particle trail: its place, its direction and speed, its alpha, and how long it has
 * lived of its lifetime (ms).
 */
public final class Particle {
    public float x;
    public float y;
    public float vx;
    public float vy;
    public float velocity;
    public float alpha;
    public float currentTime;
    public float lifeTime;
}
